/*
 * Reads the header of an annex XML packed as the single file of a ZIP and exposes its informant,
 * year, month, anticipated and microenterprise values. The constructor parses the file with a StAX
 * reader in obtenerDatosCabecera, which also decides whether the annex is a zero load, then
 * converts the collected strings into fields. Text-only elements are read whole, elements with
 * children are only counted, and parsing stops early once the header area is passed.
 * codigoOperativo must be set by the caller.
 */
package ec.gob.sri.anexo.validacion.prevalidacion.modelo;

import ec.gob.sri.anexo.exceptions.ExcepcionValidacionArchivo;
import ec.gob.sri.anexo.validacion.prevalidacion.UtilsValidacionPropiedades;
import ec.gob.sri.anexo.xml.parser.FileUploadUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

public class CabeceraRecepcionAnexo {
	
	private static final Logger logger = Logger.getLogger(CabeceraRecepcionAnexo.class);
	
	private static final String strAnio = "Anio";	
	private static final String strMes = "Mes";	
	private static final String MICRO ="regimenMicroempresa";
	
	private String tipoIdInformante;
	private String idInformante;
	private int anio;
	private int mes;
	private String codigoOperativo;
	
	
	/**
	 * Set only by obtenerDatosCabecera and possibly cleared again by the constructor's property
	 * check.
	 */
	private boolean esCargaEnCero;
	private boolean esAnticipada;
	private boolean esRegimenMicroempresa;

	public CabeceraRecepcionAnexo(ZipFile anexoRecibido) {	
		Map<String, String> propiedades = obtenerDatosCabecera(anexoRecibido);
		
		tipoIdInformante = propiedades.get("TipoIDInformante");			
		idInformante = propiedades.get("IdInformante");				
		// Anio and Mes must be present and numeric; a missing tag, a null ZIP (which yields an
		// empty map) or non-numeric text makes Integer.parseInt throw NumberFormatException.
		anio = Integer.parseInt(propiedades.get(CabeceraRecepcionAnexo.strAnio));	
		mes = Integer.parseInt(propiedades.get(CabeceraRecepcionAnexo.strMes));
		String marcaAnticipadaEnAnexo = propiedades.get("Anticipada");
		String esMicroempresa =propiedades.get(CabeceraRecepcionAnexo.MICRO);
		// This must come after obtenerDatosCabecera. Parsing may set esCargaEnCero to true, and
		// this resets it when the codigoOperativo tag is missing or the property
		// "anexo.<codigoOperativo>" is absent or blank.
		if(propiedades.get("codigoOperativo")==null ||
			UtilsValidacionPropiedades.propertiesValidacion.getProperty("anexo.".concat(propiedades.get("codigoOperativo")))==null ||
			UtilsValidacionPropiedades.propertiesValidacion.getProperty("anexo.".concat(propiedades.get("codigoOperativo"))).trim().isEmpty()){
			esCargaEnCero = false;	
		}
		
		// Only the exact, case-sensitive text SI turns the flag on; null or any other value leaves
		// it false.
		if("SI".equals(marcaAnticipadaEnAnexo)){
			setEsAnticipada(true);
		}
		
		esRegimenMicro(esMicroempresa);


	}
		
	public Map<String, String> obtenerDatosCabecera(final ZipFile archivoZip) {
		InputStream inputXml = null;
		Map<String, String> datosCabecera = new HashMap<String, String>();
		FileUploadUtil utilitarioArchivosZip = new FileUploadUtil();
		XMLStreamReader parser = null;
		String texto = null;
		String tag = null;
		String caracter = null;
		if (archivoZip == null) {			
			return datosCabecera;
		}
		try {
			inputXml = utilitarioArchivosZip
					.obtenerArchivoUnicoDeZip(archivoZip);
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// DTD processing and external entities are turned off before the reader is created, so
			// DOCTYPE declarations and external entities are not resolved.
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			parser = factory.createXMLStreamReader(
					inputXml);

			int eventCode;
			boolean estado=false;
			String tagInicio =null;
			String tagNoTieneDato =null;
			int cont =0;
			while (parser.hasNext()) {
				eventCode = parser.next();
				// Only text the loop itself meets lands here, because getElementText consumes the
				// text of plain elements; the first non-blank piece is kept for
				// ponerValorFaltante.
				if (eventCode == XMLStreamConstants.CHARACTERS) {										
					String valorCaracter = parser.getText();
					if( valorCaracter!=null && !valorCaracter.trim().isEmpty() && caracter ==null){
						caracter = valorCaracter.trim();	
					}
				}
				if (eventCode == XMLStreamConstants.START_ELEMENT) {
					texto = null;
					tag = parser.getLocalName();
					try{
						// getElementText reads a text-only element and leaves the reader on its
						// end tag, so the loop never sees that END_ELEMENT; an element with child
						// elements makes it throw instead.
						texto = parser.getElementText();
						if ("TipoIDInformante".equals(tag)) {
							datosCabecera.put("TipoIDInformante",
									texto.trim());
        				}
						else
							if ("IdInformante".equals(tag)) {
								datosCabecera.put("IdInformante",
										texto.trim());
							}
							else
								if (CabeceraRecepcionAnexo.strAnio.equals(tag)) {
									datosCabecera.put(CabeceraRecepcionAnexo.strAnio,
											texto.trim());
								} 
								else if (CabeceraRecepcionAnexo.strMes.equals(tag)) {
									datosCabecera
									.put(CabeceraRecepcionAnexo.strMes, texto.trim());	
								}
								else if ("codigoOperativo".equals(tag)) {									
									datosCabecera.put("codigoOperativo", texto.trim());	
								}else if ("Anticipada".equals(tag)) {									
									datosCabecera.put("Anticipada", texto.trim());	
								}else if(MICRO.equals(tag)){
									datosCabecera.put(MICRO, texto.trim());
								}
					}catch(XMLStreamException ex){	
						// El elemento contiene otros elementos, no solo texto
						if(!estado){
							tagInicio = tag;
							cont = 1;
						}else{
							cont++;
							tagNoTieneDato = tag;
						}	
						estado = true;						
					}

				}else if (eventCode == XMLStreamConstants.END_ELEMENT) {
						// With more than two containers opened and the last started element
						// holding text, the header is taken as read and parsing stops, so
						// END_DOCUMENT is never reached and the zero-load flag stays false.
						if(cont>2 && texto!=null){
							break;
						}
						tag = parser.getLocalName();						
						// tagNoTieneDato survives only when the closing tag is tagInicio and it is
						// unset or equal to that tag; any other end tag clears it.
						if(!(tagInicio.equals(tag) && (tagNoTieneDato == null || tagNoTieneDato.equals(tag)))){
							tagNoTieneDato = null;
						}						
				}else if (eventCode == XMLStreamConstants.END_DOCUMENT) {
					// Zero load is flagged when at most two containers were seen and either only
					// one container exists, a tracked container is still pending, or the last
					// started element had no text. Example: a root whose children are all plain
					// text leaves cont at 1 and is flagged.
					if(!(cont == 1 || tagNoTieneDato != null || texto==null) || cont>2){
						continue;
					}
					this.esCargaEnCero = true;
					logger.info("obtenerDatosCabecera() --> Anexo con Carga en CERO.");
				}
			}
		} catch (final ExcepcionValidacionArchivo e) {
			logger.error("obtenerDatosCabecera() --> ExcepcionValidacionArchivo::", e);
		} catch (final XMLStreamException e) {
			logger.error("obtenerDatosCabecera() --> XMLStreamException::", e);
		} catch (final FactoryConfigurationError e) {
			logger.error("obtenerDatosCabecera() --> FactoryConfigurationError::", e);
		} finally {	
			// Runs even after a parse failure, filling at most one missing entry with the captured
			// loose text.
			if(caracter!=null && !caracter.isEmpty()){
				ponerValorFaltante(datosCabecera, caracter);
			}
			try {
				if (inputXml != null)
					inputXml.close();
			} catch (final Exception ex) {
				
			}
			try{
				if (parser != null)
					parser.close();
			} catch (final Exception ex) {
				
			}
		}
		return datosCabecera;
	}
	
	// Asigna el primer texto encontrado al primer dato de cabecera que falte
	private void ponerValorFaltante(Map<String, String> datosCabecera, String caracter) {
		// The early return does not look at codigoOperativo. Otherwise the first absent key in the
		// order TipoIDInformante, IdInformante, Anio, Mes, codigoOperativo, regimenMicroempresa
		// receives the text, so with Anio absent the text becomes the year, and codigoOperativo is
		// filled only when the first four are present and regimenMicroempresa is absent.
		if(datosCabecera.get("TipoIDInformante")!=null && datosCabecera.get("IdInformante")!=null
				&& datosCabecera.get(CabeceraRecepcionAnexo.strAnio)!=null && datosCabecera.get(CabeceraRecepcionAnexo.strMes)!=null && datosCabecera.get(MICRO)!=null){
			return;
		}
		if(datosCabecera.get("TipoIDInformante")==null){
			datosCabecera.put("TipoIDInformante", caracter);
		}else if(datosCabecera.get("IdInformante")==null){
			datosCabecera.put("IdInformante", caracter);
		}else if(datosCabecera.get(CabeceraRecepcionAnexo.strAnio)==null){
			datosCabecera.put(CabeceraRecepcionAnexo.strAnio, caracter);
		}else if(datosCabecera.get(CabeceraRecepcionAnexo.strMes)==null){
			datosCabecera.put(CabeceraRecepcionAnexo.strMes, caracter);
		}else if(datosCabecera.get("codigoOperativo")==null){
			datosCabecera.put("codigoOperativo", caracter);
		}else if (datosCabecera.get(MICRO)==null) {			
			datosCabecera.put(MICRO, caracter);
		}
	}

	private void esRegimenMicro(String esMicroempresa) {
		// Nothing here clears the flag, so it stays true once set.
		if("SI".equals(esMicroempresa)){
			esRegimenMicroempresa = true;
		}
		
	}

	public String getTipoIdInformante() {
		return tipoIdInformante;
	}

	public void setTipoIdInformante(String tipoIdInformante) {
		this.tipoIdInformante = tipoIdInformante;
	}

	public String getIdInformante() {
		return idInformante;
	}

	public void setIdInformante(String idInformante) {
		this.idInformante = idInformante;
	}

	public int getAnio() {
		return anio;
	}

	public void setAnio(int anio) {
		this.anio = anio;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	

	public String getCodigoOperativo() {
		return codigoOperativo;
	}

	public void setCodigoOperativo(String codigoOperativo) {
		this.codigoOperativo = codigoOperativo;
	}

	public boolean isEsCargaEnCero() {
		return esCargaEnCero;
	}

	public void setEsCargaEnCero(boolean esCargaEnCero) {
		this.esCargaEnCero = esCargaEnCero;
	}

	public boolean isEsAnticipada() {
		return esAnticipada;
	}

	public void setEsAnticipada(boolean esAnticipada) {
		this.esAnticipada = esAnticipada;
	}

	public boolean isEsRegimenMicroempresa() {
		return esRegimenMicroempresa;
	}

	public void setEsRegimenMicroempresa(boolean esRegimenMicroempresa) {
		this.esRegimenMicroempresa = esRegimenMicroempresa;
	}

}
