/*
 * Before each render-response phase, turns a bad-credential marker left in the session into an
 * error message for the page being rendered.
 */
package com.syrabex.common.listener;

import com.syrabex.common.Utils;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * Le listener d'erreur pour le login.
 */
public class LoginErrorPhaseListener implements PhaseListener
{
  private static final long serialVersionUID = -1216620620302322995L;

  /**
   * {@inheritDoc}
   */
  public void beforePhase(PhaseEvent event)
  {
    String lastException =
        (String)FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("evasion_last_exception_key");
    if ("badCredentialException".equals(lastException))
    {
      // Only this exact value is consumed; removing it makes the error appear on one render, not
      // on every later one.
      FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove("evasion_last_exception_key");
      // A global message (null client id) whose summary comes from the resource bundle under the
      // session key's name and whose detail is the marker string.
      FacesContext.getCurrentInstance().addMessage(
          null,
          new FacesMessage(FacesMessage.SEVERITY_ERROR,
              Utils.getMessageResourceString("evasion_last_exception_key", null),lastException));
    }
  }

  /**
   * {@inheritDoc}
   */
  public void afterPhase(PhaseEvent event)
  {}

  /**
   * {@inheritDoc}
   */
  public PhaseId getPhaseId()
  {
    return PhaseId.RENDER_RESPONSE;
  }
}
