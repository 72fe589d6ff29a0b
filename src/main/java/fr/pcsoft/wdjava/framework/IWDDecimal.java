package fr.pcsoft.wdjava.framework;

/**
 * Marque les valeurs décimales exactes (monétaire).
 */
public interface IWDDecimal
{
}
