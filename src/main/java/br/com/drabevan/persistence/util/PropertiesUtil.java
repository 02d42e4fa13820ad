/*
 * Loads the classpath resource lumi.properties once, through a lazily built singleton, and answers
 * lookups of its values by key.
 */
package br.com.drabevan.persistence.util;

import java.io.InputStream;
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
		// A missing resource gives a null stream, so load fails and the catch turns that into a
		// RuntimeException; close is skipped on null.
		try (InputStream in = getClass().getResourceAsStream(ARQUIVO)) {
			log.info("Lendo o arquivo: " + ARQUIVO);
			props = new Properties();
			props.load(in);
		} catch (Exception ex) {
			String msg = "Não foi possível ler o arquivo de configuração do lumi.properties. \nDetalhe: "
					+ ex.getMessage();
			log.fatal(msg);
			throw new RuntimeException(msg);
		}
	}

	public static synchronized PropertiesUtil getInstance() {
		// Synchronized, so concurrent first calls read the file only once.
		if (instance == null)
			instance = new PropertiesUtil();

		return instance;
	}

	public String getPersistenceUnit(String chave) {
		// Returns null for a key absent from the file.
		return props.getProperty(chave);
	}
}
