package com.syrabex.entity;

/**
 * Formes d'adresse d'un particulier.
 */
public enum Civilite {
    MONSIEUR,
    MADAME,
    MADEMOISELLE
}
