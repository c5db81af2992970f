package com.syrabex;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Properties;

import javax.annotation.PostConstruct;

/**
 * Classe de base des modules : les paramètres du site, lus dans param.properties.
 */
public abstract class AbstractModule implements Serializable {

    /** Fichier des paramètres du site, à la racine du classpath. */
    private static final String PARAM_FILE = "param.properties";

    private Properties paramManager;

    /**
     * Chargement des paramètres à la création du bean.
     */
    @PostConstruct
    public void init() {
        this.refreshParam();
    }

    protected abstract void refreshParam();

    /**
     * @return les paramètres du site
     */
    public Properties getParamManager() {
        if (paramManager == null) {
            Properties params = new Properties();
            try (InputStream in = AbstractModule.class.getClassLoader().getResourceAsStream(PARAM_FILE)) {
                params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Lecture de " + PARAM_FILE + " impossible", e);
            }
            paramManager = params;
        }
        return paramManager;
    }

    /**
     * @return le principal que les pages utilisent : sur ce serveur, celui du conteneur tel quel
     */
    public static Principal glassfishWorkAround(Principal principal) {
        return principal;
    }
}
