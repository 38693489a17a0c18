-- Phone stand-in seed: the message history, with only the tables and columns the program reads.
-- Events: type 2 is an SMS; direction 1 received, 2 sent. Groups.remoteUids holds one number a line.
CREATE TABLE Groups (id INTEGER PRIMARY KEY, remoteUids TEXT);
CREATE TABLE Events (id INTEGER PRIMARY KEY, type INTEGER, direction INTEGER, groupId INTEGER,
                     remoteUid TEXT, startTime INTEGER, freeText TEXT);
INSERT INTO Groups VALUES (1, '+393331234567');
INSERT INTO Groups VALUES (2, '+393477654321');
INSERT INTO Groups VALUES (3, '+15550001111');
INSERT INTO Groups VALUES (4, '+393331234567' || char(10) || '+393477654321');
INSERT INTO Groups VALUES (5, '+393209998887');
INSERT INTO Events VALUES (1, 2, 1, 1, '+393331234567', 1767261600, 'Ciao, ci vediamo domani?');
INSERT INTO Events VALUES (2, 2, 2, 1, '+393331234567', 1767261900, 'Sì, alle 10');
INSERT INTO Events VALUES (3, 2, 1, 1, '+393331234567', 1767262200, 'Perfetto' || char(10) || 'a domani');
INSERT INTO Events VALUES (4, 2, 1, 2, '+393477654321', 1767348000, 'Hai il numero di Carla?');
INSERT INTO Events VALUES (5, 2, 2, 2, '+393477654321', 1767348300, 'Te lo mando per mail');
INSERT INTO Events VALUES (6, 2, 1, 3, '+15550001111', 1767434400, 'Your parcel is on its way');
INSERT INTO Events VALUES (7, 2, 2, 4, '+393331234567', 1767520800, 'Buon anno a tutti!');
INSERT INTO Events VALUES (8, 2, 1, 5, '+393209998887', 1767607200, 'Partita stasera?');
INSERT INTO Events VALUES (9, 2, 2, 5, '+393209998887', 1767607500, 'Certo, alle 21');
