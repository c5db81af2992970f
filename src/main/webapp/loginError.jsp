<%-- Page d'erreur du login FORM : marque l'échec pour LoginErrorPhaseListener et renvoie au formulaire. --%>
<%
    session.setAttribute("evasion_last_exception_key", "badCredentialException");
    response.sendRedirect(request.getContextPath() + "/login.xhtml");
%>
