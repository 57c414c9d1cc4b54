insert into Profile (id, name) values (1, 'Root'), (2, 'User')
insert into AccountType (id, name) values (1, 'Postpaid, credit card'), (2, 'Prepaid, credit card'), (3, 'Postpaid, corporate')
insert into CurrencyValue (id, currencyCode) values (1, 'USD'), (2, 'EUR'), (3, 'INR'), (4, 'SGD')
insert into users (id, firstName, lastName, email, username, password, profile_id) values (1, 'Root', 'User', 'root@localhost', 'root', '!', 1)
insert into users (id, firstName, lastName, email, username, password, profile_id) values (2, 'Portal', 'User', 'portal@localhost', 'portal', '!', 1)
insert into tenants (id, param, name, accountType_id, owner_id, enabled, currency_id, createdAt) values (1, 'system', 'System', 3, 1, true, 1, current_timestamp)
update users set tenant_id = 1
alter sequence hibernate_sequence restart with 100
