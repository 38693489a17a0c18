-- Phone stand-in seed: the contacts, with only the tables and columns the program reads.
-- Each detail row of a contact joins the one row of its kind that has the same detailId.
CREATE TABLE contacts (contactId INTEGER PRIMARY KEY, displayLabel TEXT, syncTarget TEXT);
CREATE TABLE details (detailId INTEGER PRIMARY KEY, contactId INTEGER, detail TEXT);
CREATE TABLE phonenumbers (detailId INTEGER, contactId INTEGER, phoneNumber TEXT);
CREATE TABLE emailaddresses (detailId INTEGER, contactId INTEGER, emailAddress TEXT);
CREATE TABLE birthdays (detailId INTEGER, contactId INTEGER, birthday TEXT);
CREATE TABLE nicknames (detailId INTEGER, contactId INTEGER, nickname TEXT);
CREATE TABLE addresses (detailId INTEGER, contactId INTEGER, street TEXT, region TEXT, locality TEXT,
                        postCode TEXT, country TEXT);
CREATE TABLE organizations (detailId INTEGER, contactId INTEGER, name TEXT);
CREATE TABLE urls (detailId INTEGER, contactId INTEGER, url TEXT);

INSERT INTO contacts VALUES (1, 'Anna Rossi', 'local');
INSERT INTO contacts VALUES (2, 'Bruno Bianchi', 'local');
INSERT INTO contacts VALUES (3, 'Carla Verdi', 'local');
INSERT INTO contacts VALUES (4, 'Dario D''Angelo', 'sim');

INSERT INTO details VALUES (1, 1, 'PhoneNumber');
INSERT INTO details VALUES (2, 1, 'EmailAddress');
INSERT INTO details VALUES (3, 1, 'Birthday');
INSERT INTO details VALUES (4, 1, 'Nickname');
INSERT INTO details VALUES (5, 1, 'Address');
INSERT INTO details VALUES (6, 1, 'Organization');
INSERT INTO details VALUES (7, 1, 'Url');
INSERT INTO details VALUES (8, 2, 'PhoneNumber');
INSERT INTO details VALUES (9, 2, 'PhoneNumber');
INSERT INTO details VALUES (10, 3, 'EmailAddress');
INSERT INTO details VALUES (11, 4, 'PhoneNumber');
INSERT INTO details VALUES (12, 4, 'Nickname');

INSERT INTO phonenumbers VALUES (1, 1, '+39333-1234567');
INSERT INTO emailaddresses VALUES (2, 1, 'anna.rossi@example.org');
INSERT INTO birthdays VALUES (3, 1, '1985-04-12');
INSERT INTO nicknames VALUES (4, 1, 'Annetta');
INSERT INTO addresses VALUES (5, 1, 'Via Roma 12', 'Lazio', 'Roma', '00184', 'Italia');
INSERT INTO organizations VALUES (6, 1, 'Acme Srl');
INSERT INTO urls VALUES (7, 1, 'https://anna.example.org');
INSERT INTO phonenumbers VALUES (8, 2, '+39347-7654321');
INSERT INTO phonenumbers VALUES (9, 2, '+39328-1112223');
INSERT INTO emailaddresses VALUES (10, 3, 'carla@example.org');
INSERT INTO phonenumbers VALUES (11, 4, '+39320-9998887');
INSERT INTO nicknames VALUES (12, 4, 'Dado');
