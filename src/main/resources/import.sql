insert into Profile (id, name) values (1, 'Root')
insert into users (id, firstName, lastName, email, username, password, profile_id) values (1, 'Root', 'User', 'root@localhost', 'root', '!', 1)
insert into users (id, firstName, lastName, email, username, password, profile_id) values (2, 'Portal', 'User', 'portal@localhost', 'portal', '!', 1)
alter sequence hibernate_sequence restart with 100
