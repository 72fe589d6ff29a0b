package fr.pcsoft.wdjava.conversion;

import java.io.File;

/**
 * Chiffrement réversible d'un texte (le résultat est écrit en Base 64) ou d'un fichier.
 */
abstract class CipherBase
{
	public abstract String encrypt(String texte) throws Exception;

	public abstract String decrypt(String texte) throws Exception;

	public abstract void encryptFile(File source, File destination) throws Exception;

	public abstract void decryptFile(File source, File destination) throws Exception;
}
