package com.syrabex.common.controler;

/**
 * Interface de consultation et de mise à jour de la configuration du site Web.
 *
 */
public interface FormConfigSite {


    // métadonnées du site 
    public String getTitre();

    /**
     * Each property has a getter and a setter so one form can both show and update the site
     * configuration.
     */
    public void setTitre(String titre);

    public String getContactResp();

    public void setContactResp(String contactResp);

    public String getContactSupport();

    public void setContactSupport(String contactSupport);

    public String getDescription();

    public void setDescription(String description);

    public String getSujet();

    public void setSujet(String sujet);

    public String getKeyword();

    public void setKeyword(String keyword);

	/**
	 * Same pattern for the analytics account.
	 */
	public String getAnalyticsAccount();

	public void setAnalyticsAccount(String analyticsAccount);
    
}
