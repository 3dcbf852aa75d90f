/*
 * Command-line driver. It opens the zip, looks up the RUC check and then the period check by JNDI,
 * runs both on one shared context, and prints what they filled in. If either check throws
 * ExcepcionPrevalidacion, it prints the rejection message and exits with status 1.
 */
package ec.gob.sri.anexo.validacion.prevalidacion;

import ec.gob.sri.anexo.validacion.exceptions.ExcepcionPrevalidacion;
import ec.gob.sri.anexo.validacion.service.IValidacion;

import java.util.zip.ZipFile;

import javax.naming.InitialContext;

/**
 * Runs the prevalidation of an annex zip as the reception service does: args[0] is the zip,
 * args[1] the codigoOperativo.
 */
public class RecepcionAnexo {

	/**
	 * With fewer than two arguments, this fails with ArrayIndexOutOfBoundsException when it reads
	 * args[0] or args[1].
	 */
	public static void main(String[] args) throws Exception {
		InitialContext jndi = new InitialContext();
		ContextoPrevalidacion ctx = new ContextoPrevalidacion();
		// try-with-resources closes the zip before the printing below, so that printing only reads
		// fields already copied into the context.
		try (ZipFile zip = new ZipFile(args[0])) {
			ctx.setArchivoZip(zip);
			((IValidacion) jndi.lookup("ValidacionRUC/local")).validar(ctx, args[1]);
			((IValidacion) jndi.lookup("ValidacionPeriodo/local")).validar(ctx);
		} catch (ExcepcionPrevalidacion e) {
			System.out.println(e.getMessage());
			// Only ExcepcionPrevalidacion is caught; any other exception,
			// ExcepcionErroresExcedidos included, propagates out of main.
			System.exit(1);
		}
		System.out.println("Razon social: " + ctx.getRazonSocial());
		System.out.println("Identificacion: " + ctx.getTipoIdentificacion() + " " + ctx.getIdInformante());
		System.out.println("Mail: " + ctx.getMail());
		System.out.println("Periodo: " + ctx.getPeriodo().getDescripcionPeriodo());
		System.out.println("Carga en cero: " + ctx.getCabecera().isEsCargaEnCero());
	}
}
