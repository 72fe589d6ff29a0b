package fr.pcsoft.wdjava.conversion;

/**
 * Lecture des nombres écrits en texte : celle de {@link ValueConverter} sous le nom que lui donnent
 * les masques de saisie.
 */
public class NumberParser extends ValueConverter
{
}
