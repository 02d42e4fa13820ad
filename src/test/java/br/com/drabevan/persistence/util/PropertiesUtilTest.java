/*
 * Tests that getPersistenceUnit returns the value stored under a key and returns null for an
 * absent key.
 */
package br.com.drabevan.persistence.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PropertiesUtilTest {

	@Test
	public void lePersistenceUnitPelaChave() {
		assertEquals("exemplo", PropertiesUtil.getInstance().getPersistenceUnit("pu"));
		assertNull(PropertiesUtil.getInstance().getPersistenceUnit("ausente"));
	}
}
