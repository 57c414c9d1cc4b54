<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Welcome</title></head>
<body>
<h1>Thank you for signing up</h1>
<p>Your account is ready.</p>
</body>
</html>
