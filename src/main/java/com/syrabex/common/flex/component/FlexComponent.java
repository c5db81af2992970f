package com.syrabex.common.flex.component;

import com.syrabex.common.Component;

import java.io.IOException;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Composant Flex.
 */
@FacesComponent("evasion")
@ResourceDependencies({
    @ResourceDependency(name = "component/flex/swfobject.js", target = "head"),
    @ResourceDependency(name = "component/flex/history/history.css", target = "head"),
    @ResourceDependency(name = "component/flex/history/history.js", target = "head")
})
public class FlexComponent extends Component
{
  /** Le journal.  */
  private static final Logger LOGGER = LoggerFactory.getLogger(FlexComponent.class);
  /** L'identifiant d'une famille de composants. */
  protected static final String FAMILY = "swf";
  /** L'identifiant d'une URL externe. */
  public static final String EXTERNAL_URL = "ExternalURL";

  /**
   * {@inheritDoc}
   */
  public String getFamily()
  {
    return FAMILY;
  }

  // Keys for the state helper. Their toString() values are also the attribute names handed to
  // handleAttribute and written into the markup.
  protected enum PropertyKeys
  {
    /** identifiant d'un composant.  */
    id,
    /** Attribut d'affichage.  */
    rendered,
    /** Version du player flex.  */
    versionPlayer,
    /** Largeur de la zone.  */
    width,
    /** Hauteur de la zone. */
    height,
    /** Qualité du rendu.  */
    quality,
    /** Couleur de fond.  */
    bgcolor,
    /** URL du swf.  */
    url,
    /** URL du blazeDS.  */
    urlBlazeDs;

    /** Surcharge de toString.  */
    String toString;

    /**
     * Lets a constant carry a rendered name different from its identifier.
     */
    PropertyKeys(String toString)
    {
      this.toString = toString;
    }

    PropertyKeys()
    {
    }

    /**
     * Surcharge de toString.
     * @return le string correspondant à l'enum.
     */
    public String toString()
    {
      // Every constant uses the no-arg constructor, so toString is null and the constant name is
      // returned, e.g. "width".
      return ((this.toString != null) ? this.toString : super.toString());
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isRendered()
  {
    // Rendered unless the stored value reads "true" in any case. Going through toString accepts
    // both a Boolean and a String such as "false" from an expression.
    return Boolean.valueOf(getStateHelper().eval(PropertyKeys.rendered, true).toString());
  }

  /**
   * Retourne l'URL du SWF.
   * @return  l'URL du SWF
   */
  public String getUrl()
  {
    return(String)getStateHelper().eval(PropertyKeys.url);
  }

  /**
   * Positionne l'URL du SWF.
   * @param url  l'URL du SWF
   */
  @SuppressWarnings("synthetic-access")
  public void setUrl(String url)
  {
    // Storing the value in the state helper keeps it across state saving. The getter reads it back
    // with eval.
    getStateHelper().put(PropertyKeys.url, url);
    handleAttribute(PropertyKeys.url.toString(), url);
  }

  /**
   * Retourne la version supporté du player flex.
   * @return la version supporté du player flex.
   */
  public String getVersionPlayer()
  {
    // The default "0" goes into swfVersionStr. The emitted script text says that value turns off
    // version detection.
    return(String)getStateHelper().eval(PropertyKeys.versionPlayer, "0");
  }

  /**
   * Positionne la version supporté du player flex.
   * @param versionPlayer la version supporté du player flex.
   */
  @SuppressWarnings("synthetic-access")
  public void setVersionPlayer(String versionPlayer)
  {
    getStateHelper().put(PropertyKeys.versionPlayer, versionPlayer);
    handleAttribute(PropertyKeys.versionPlayer.toString(), versionPlayer);
  }

  /**
   * Retourne la largeur de la zone de flash.
   * @return la largeur flash : par défaut 100%
   */
  public String getWidth()
  {
    // Width and height default to "100%". They are written unchanged into both the script and the
    // noscript object.
    return(String)getStateHelper().eval(PropertyKeys.width,"100%");
  }

  /**
   * Positionne la largeur de la zone de flash.
   * @param width la largeur de la zone
   */
  @SuppressWarnings("synthetic-access")
  public void setWidth(String width)
  {
    getStateHelper().put(PropertyKeys.width,width);
    handleAttribute(PropertyKeys.width.toString(),width);
  }

  /**
   * Retourne la hauteur de la zone de flash.
   * @return la hauteur de la zone
   */
  public String getHeight()
  {
    return(String)getStateHelper().eval(PropertyKeys.height,"100%");
  }

  /**
   * Positionne la hauteur de la zone de flash.
   * @param height la hauteur de la zone de flash
   */
  @SuppressWarnings("synthetic-access")
  public void setHeight(String height)
  {
    getStateHelper().put(PropertyKeys.height,height);
    handleAttribute(PropertyKeys.height.toString(),height);
  }

  /**
   * Retourne la qualité du rendu de flash.
   * @return la qualité du rendu de flash : par défaut 'high'
   */
  public String getQuality()
  {
    return(String)getStateHelper().eval(PropertyKeys.quality,"high");
  }

  /**
   * Positionne la qualité du rendu de flash.
   * @param quality  la qualité du rendu flash
   */
  @SuppressWarnings("synthetic-access")
  public void setQuality(String quality)
  {
    getStateHelper().put(PropertyKeys.quality,quality);
    handleAttribute(PropertyKeys.quality.toString(),quality);
  }

  /**
   * Retourne la couleur de fond du flash.
   * @return la couleur de fond du flash : par défault '#ffffff'
   */
  public String getBgcolor()
  {
    return(String)getStateHelper().eval(PropertyKeys.bgcolor,"#ffffff");
  }

  /**
   * Positionne la couleur de fond du flash.
   * @param bgcolor la couleur de fond du flash
   */
  @SuppressWarnings("synthetic-access")
  public void setBgcolor(String bgcolor)
  {
    getStateHelper().put(PropertyKeys.bgcolor,bgcolor);
    handleAttribute(PropertyKeys.bgcolor.toString(),bgcolor);
  }

  /**
   * Retourne l'URL du blazeDS.
   * @return l'URL du blazeDS
   */
    public String getUrlBlazeDs()
  {
    String extUrl = (String)getAttributes().get(EXTERNAL_URL);
    String fullUrl;
    if(extUrl != null && !StringUtils.isEmpty(extUrl))
    {
      fullUrl=extUrl;
    }
    else
    {
      fullUrl = "/";
    }
    return(String)getStateHelper().eval(PropertyKeys.urlBlazeDs, fullUrl);
  }

  /**
   * Positionne l'URL du blazeDS.
   * @param urlBlazeDs l'URL du blazeDS.
   */
  @SuppressWarnings("synthetic-access")
  public void setUrlBlazeDs(String urlBlazeDs)
  {
    getStateHelper().put(PropertyKeys.urlBlazeDs, urlBlazeDs);
     handleAttribute(PropertyKeys.urlBlazeDs.toString(), urlBlazeDs);
  }

  /**
   * {@inheritDoc}
   */
  public void encodeBegin(FacesContext aFacesContext) throws IOException
  {
    ResponseWriter responseWriter = aFacesContext.getResponseWriter();

    // Style
    responseWriter.startElement("style", null);
    responseWriter.writeAttribute("type","text/css", null);
    responseWriter.writeAttribute("media","screen", null);
    // #flashContent starts hidden. The script below shows it again with createCSS (important, since
    // its rule lands in the head, before this one), so without JavaScript only the noscript content
    // is visible.
    responseWriter.writeText("object:focus { outline:none; }\n #flashContent { display:none; }", null);
    responseWriter.endElement("style");

    // Script
    responseWriter.startElement("script", null);
    responseWriter.writeAttribute("type","text/javascript", null);

    StringBuilder jsCode = new StringBuilder();
    jsCode.append("<!-- For version detection, set to min. required Flash Player version, or 0 (or 0.0.0), for no version detection. -->\n");
    jsCode.append("var swfVersionStr = \"").append(getVersionPlayer()).append("\";\n");
    jsCode.append("<!-- To use express install, set to playerProductInstall.swf, otherwise the empty string. -->\n");
    jsCode.append("var xiSwfUrlStr = \"playerProductInstall.swf\";\n").append("var flashvars = {};\n");
    jsCode.append("flashvars.urlBlazeDs=\"").append(getUrlBlazeDs()).append("\";\n").append("var params = {};\n");
    jsCode.append("params.quality = \"").append(getQuality()).append("\";\n").append("params.bgcolor = \"").append(getBgcolor()).append("\";\n");
    jsCode.append("params.allowscriptaccess = \"sameDomain\";\n").append("params.allowfullscreen = \"true\";\n").append("var attributes = {};\n");
    jsCode.append("attributes.id = \"test\";\n").append("attributes.name = \"test\";\n").append("attributes.align = \"middle\";\n");
    // "flashContent" must match the id of the inner div written in encodeEnd, because
    // swfobject.embedSWF replaces that element.
    jsCode.append("swfobject.embedSWF(").append("    \"").append(getUrl()).append("\", \"flashContent\", ");
    jsCode.append("    \"").append(getWidth()).append("\", \"").append(getHeight()).append("\", ");
    jsCode.append("    swfVersionStr, xiSwfUrlStr, ").append("    flashvars, params, attributes);\n");
    jsCode.append("\t<!-- JavaScript enabled so display the flashContent div in case it is not replaced with a swf object. -->\n");
    jsCode.append("\tswfobject.createCSS(\"#flashContent\", \"display:block !important;text-align:left;\");\n");
    // The whole script body is written as a single text node, placed after the style element and
    // before the markup from encodeEnd.
    responseWriter.writeText(jsCode,null);

    responseWriter.endElement("script");
  }

  /**
   * {@inheritDoc}
   */
  public void encodeEnd(FacesContext aFacesContext) throws IOException
  {
    ResponseWriter responseWriter = aFacesContext.getResponseWriter();
    // Requires a servlet request. Any other request type makes this cast throw ClassCastException.
    HttpServletRequest  req = HttpServletRequest.class.cast(aFacesContext.getExternalContext().getRequest());

    // Can be null when the client sends no User-Agent header.
    String browserType=req.getHeader("User-Agent");

    responseWriter.startElement("div", null);
    // The outer div wraps the fallback content and the noscript block. It is closed as the last
    // step of this method.
    responseWriter.writeAttribute(PropertyKeys.id.toString(),getId(), null);

    responseWriter.startElement("div", null);
    responseWriter.writeAttribute(PropertyKeys.id.toString(),"flashContent", null);
    responseWriter.startElement("p", null);
    responseWriter.writeText("To view this page ensure that Adobe Flash Player version \n" + getVersionPlayer() + " or greater is installed. ", null);
    responseWriter.endElement("p");
    responseWriter.startElement("script", null);
    responseWriter.writeAttribute("type", "text/javascript", null);
    // The image URL follows the page protocol so an https page loads it over https. The link
    // itself stays http.
    responseWriter.writeText("var pageHost = ((document.location.protocol == \"https:\") ? \"https://\" :\t\"http://\");document.write(\"<a href='http://www.adobe.com/go/getflashplayer'><img src='\" + pageHost + \"www.adobe.com/images/shared/download_buttons/get_flash_player.gif' alt='Get Adobe Flash player' /></a>\" );", null);
    responseWriter.endElement("script");

    responseWriter.endElement("div");


    responseWriter.startElement("noscript", null);
    responseWriter.startElement("object", null);
    responseWriter.writeAttribute("classid", "clsid:D27CDB6E-AE6D-11cf-96B8-444553540000", null);
    responseWriter.writeAttribute(PropertyKeys.width.toString(), getWidth(), null);
    responseWriter.writeAttribute(PropertyKeys.height.toString(), getHeight(), null);
    responseWriter.writeAttribute("id", "test", null);
    this.wirteParam(responseWriter, "movie", getUrl());
    this.wirteParam(responseWriter, "quality", getQuality());
    this.wirteParam(responseWriter, "bgcolor", getBgcolor());
    this.wirteParam(responseWriter, "allowScriptAccess", "sameDomain");
    this.wirteParam(responseWriter, "allowFullScreen", "true");
    // Passes urlBlazeDs as a name=value pair, the same value the scripted path sets in flashvars.
    this.wirteParam(responseWriter, "flashVars", "urlBlazeDs="+getUrlBlazeDs());
    // The nested typed object is written unless the User-Agent contains "MSIE 6.0". A missing
    // header counts as not IE 6.
    if(browserType == null || !browserType.contains("MSIE 6.0"))
    {
      responseWriter.startElement("object", null);
      responseWriter.writeAttribute("type","application/x-shockwave-flash", null);
      responseWriter.writeAttribute("data", getUrl(), null);
      responseWriter.writeAttribute(PropertyKeys.width.toString(),getWidth(), null);
      responseWriter.writeAttribute(PropertyKeys.height.toString(), getHeight(), null);
      this.wirteParam(responseWriter, "quality", getQuality());
      this.wirteParam(responseWriter, "bgcolor", getBgcolor());
      this.wirteParam(responseWriter, "allowScriptAccess", "sameDomain");
      this.wirteParam(responseWriter, "allowFullScreen", "true");
      this.downloadLink(responseWriter);
      responseWriter.endElement("object");
    }
    else
    {
      // On IE 6 only a text notice and the download link go inside the outer object.
      responseWriter.startElement("p", null);
      responseWriter.writeText("Either scripts and active content are not permitted to run or Adobe Flash Player version" + getVersionPlayer() + " or greater is not installed.", null);
      responseWriter.endElement("p");
      this.downloadLink(responseWriter);
    }
    // Closes the outer classid object in both branches.
    responseWriter.endElement("object");
    responseWriter.endElement("noscript");

    responseWriter.endElement("div");
  }

  /**
   * {@inheritDoc}
   */
  public void decode(FacesContext aFacesContext)
  {
    // Aucune valeur à décoder.
  }

  /**
   * Ecriture d'un paramètre.
   * @param responseWriter l'appender.
   * @param name le nom du paramètre.
   * @param value la valeur.
   * @throws IOException si la sortie est fauchée.
   */
  private void wirteParam(ResponseWriter responseWriter, String name, String value) throws IOException
  {
    // Writes one <param name value> child into the currently open object element.
    responseWriter.startElement("param", null);
    responseWriter.writeAttribute("name", name, null);
    responseWriter.writeAttribute("value", value, null);
    responseWriter.endElement("param");
  }

  /**
   * Ecriture du lien de téléchargement du player flash.
   * @param responseWriter l'appender.
   * @throws IOException Si la sortie est fauchée.
   */
  private void downloadLink(ResponseWriter responseWriter) throws IOException
  {
    responseWriter.startElement("a", null);
    responseWriter.writeAttribute("href", "http://www.adobe.com/go/getflashplayer", null);
    responseWriter.startElement("img", null);
    responseWriter.writeAttribute("src", "http://www.adobe.com/images/shared/download_buttons/get_flash_player.gif", null);
    responseWriter.writeAttribute("alt", "Get Adobe Flash Player", null);
    responseWriter.endElement("img");
    responseWriter.endElement("a");
  }
}
