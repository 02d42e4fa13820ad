package br.com.drabevan.persistence.util;

import java.util.Properties;

import org.apache.log4j.Logger;

public class PropertiesUtil {
	private static final Logger log = Logger.getLogger(PropertiesUtil.class);

	private final static String ARQUIVO = "/lumi.properties";

	/**
	 * Instância singleton para acesso ao recurso de properties.
	 */
	private static PropertiesUtil instance;

	private static Properties props;

	private PropertiesUtil() {
		try {
			log.info("Lendo o arquivo: " + ARQUIVO);
			props = new Properties();
			// The path starts with a slash, so it is resolved from the classpath root; a missing
			// file gives a null stream and fails here.
			props.load(getClass().getResourceAsStream(ARQUIVO));
		} catch (Exception ex) {
			String msg = "Não foi possível ler o arquivo de configuração do lumi.properties. \nDetalhe: "
					+ ex.getMessage();
			log.fatal(msg);
			throw new RuntimeException(msg);
		}
	}

	public static PropertiesUtil getInstance() {
		// Lazy initialization without synchronization, so concurrent first calls may read the file
		// more than once.
		if (instance == null)
			instance = new PropertiesUtil();

		return instance;
	}

	public String getPersistenceUnit(String chave) {
		// Returns null when the key is absent.
		return props.getProperty(chave);
	}
}
