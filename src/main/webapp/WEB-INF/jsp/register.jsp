<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<!DOCTYPE html>
<html>
<head><title>Sign up</title></head>
<body>
<h1>Sign up</h1>
<form:form modelAttribute="registration" action="register">
<form:errors path="*" element="p"/>

<div id="pane1">
  <h2>1. Account type</h2>
  <c:forEach items="${accountTypes}" var="type">
  <div><form:radiobutton path="disposition" value="${type.id}" label="${type.name}"/></div>
  </c:forEach>
  <div><a href="#pane2"><img src="../images/next.svg" alt="Next"/></a></div>
</div>

<div id="pane2">
  <h2>2. About you and your company</h2>
  <div>
    First name <form:input path="user.firstName"/> Last name <form:input path="user.lastName"/><br/>
    Email <form:input path="user.email"/> Confirm email <form:input path="confirmEmail"/><br/>
    Title <form:input path="user.title"/> Phone <form:input path="user.phone"/>
  </div>
  <div>
    Company <form:input path="tenant.name"/><br/>
    Street <form:input path="tenant.address.street1"/> <form:input path="tenant.address.street2"/><br/>
    City <form:input path="tenant.address.city"/> State <form:input path="tenant.address.state"/>
    Postal code <form:input path="tenant.address.postalCode"/><br/>
    Country <form:select path="tenant.address.country" items="${countries}"/>
  </div>
  <div><a href="#pane3"><img src="../images/next.svg" alt="Next"/></a></div>
</div>

<div id="pane3">
  <h2>3. Billing (credit card accounts)</h2>
  <div>
    <form:radiobutton path="creditCard.creditCardType" value="Visa" label="Visa"/>
    <form:radiobutton path="creditCard.creditCardType" value="MasterCard" label="MasterCard"/>
    <form:radiobutton path="creditCard.creditCardType" value="AmEx" label="American Express"/><br/>
    Card number <form:input path="creditCard.creditCardNumber"/> CVV <form:input path="creditCard.creditCardCVV"/><br/>
    Name on card <form:input path="creditCard.nameOnCard"/><br/>
    Expires <form:select path="creditCard.creditCardExpirationMonth">
      <c:forTokens items="Jan,Feb,Mar,Apr,May,Jun,Jul,Aug,Sep,Oct,Nov,Dec" delims="," var="month" varStatus="s">
        <form:option value="${s.count}" label="${month}"/>
      </c:forTokens>
    </form:select>
    <form:select path="creditCard.creditCardExpirationYear">
      <c:forEach begin="2010" end="2040" var="year"><form:option value="${year}"/></c:forEach>
    </form:select><br/>
    Currency <c:forEach items="${currencies}" var="currency">
      <input type="radio" id="inputCurrency" name="tenant.currency" value="${currency.currencyCode}"/>${currency.currencyCode}
    </c:forEach><br/>
    Initial payment (prepaid accounts) <form:input path="initialPayment"/>
  </div>
  <div><a href="#pane4"><img src="../images/next.svg" alt="Next"/></a></div>
</div>

<div id="pane4">
  <h2>4. Sign-in</h2>
  Username <form:input path="user.username"/><br/>
  Password <input type="password" id="user.clearPassword" name="user.clearPassword"/>
  Confirm password <input type="password" id="password_confirm" name="password_confirm"/><br/>
  <c:choose>
    <c:when test="${not empty captchaHtml}">${captchaHtml}</c:when>
    <c:otherwise>
      <%-- the captcha bean gives no widget: plain challenge and response fields --%>
      <input type="hidden" id="recaptcha_challenge_field" name="recaptcha_challenge_field" value="challenge"/>
      Captcha answer <input id="recaptcha_response_field" name="recaptcha_response_field"/>
    </c:otherwise>
  </c:choose><br/>
  <form:checkbox path="acceptedTerms" label="I accept the terms of service"/><br/>
  <input type="submit" value="create"/>
</div>
</form:form>
</body>
</html>
