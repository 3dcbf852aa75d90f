-- Stand-in database: the taxpayer registry's and the annex database's tables with sample rows.
-- H2 runs it on every new connection (META-INF/resources.xml), so it must be re-runnable.
CREATE TABLE IF NOT EXISTS PerIdentificacionPersona (codigoIdentificacion BIGINT PRIMARY KEY,
	identificacion VARCHAR(20), tipoIdentificacion VARCHAR(2));
CREATE TABLE IF NOT EXISTS PerPersona (codigoPersona BIGINT PRIMARY KEY, identificacion VARCHAR(20),
	nombreCompleto VARCHAR(200));
CREATE TABLE IF NOT EXISTS PerMedioContacto (codigoMedioContacto BIGINT PRIMARY KEY, codigoPersona BIGINT,
	tipoMedioContacto INT, codigoOrigen VARCHAR(10), valor VARCHAR(200), fechaRegistro TIMESTAMP);
CREATE TABLE IF NOT EXISTS SriOperativos (codigoOperativo VARCHAR(10) PRIMARY KEY, codigoPeriodicidad INT);
CREATE TABLE IF NOT EXISTS SriPeriodos (codigoPeriodo BIGINT PRIMARY KEY, codigoOperativo VARCHAR(10),
	mes INT, anio INT, descripcionPeriodo VARCHAR(100));

MERGE INTO PerIdentificacionPersona KEY(codigoIdentificacion) VALUES
	(1, '1790011674001', 'R'), (2, '0990000000001', 'R');
MERGE INTO PerPersona KEY(codigoPersona) VALUES (10, '1790011674001', 'COMERCIAL ANDINA S.A.');
MERGE INTO PerMedioContacto KEY(codigoMedioContacto) VALUES
	(100, 10, 3, 'GCL', 'contabilidad@andina.ec', TIMESTAMP '2020-03-01 08:00:00'),
	(101, 10, 3, 'GCL', 'tributacion@andina.ec', TIMESTAMP '2024-07-15 10:30:00'),
	(102, 10, 1, 'GCL', '022345678', TIMESTAMP '2025-01-10 09:00:00');
MERGE INTO SriOperativos KEY(codigoOperativo) VALUES ('IVA', 2);
MERGE INTO SriPeriodos KEY(codigoPeriodo) VALUES
	(1000, 'IVA', 3, 2019, 'Marzo 2019'), (1001, 'IVA', 6, 2019, 'Junio 2019'),
	(1002, 'IVA', 3, 2020, 'Marzo 2020'), (1003, 'IVA', 6, 2020, 'Junio 2020'),
	(1004, 'IVA', 5, 2024, 'Mayo 2024'),
	(1005, 'IVA', 1, YEAR(CURRENT_DATE) + 1, 'Enero ' || (YEAR(CURRENT_DATE) + 1));
