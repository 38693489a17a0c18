-- Phone stand-in seed: the notes database, with only the table and columns the program reads.
CREATE TABLE notes (pagenr INTEGER, color TEXT, body TEXT);
INSERT INTO notes VALUES (1, '#cc0000', 'Spesa: latte, pane, uova');
INSERT INTO notes VALUES (2, '#00cc00', 'Password wifi | ospiti' || char(10) || 'chiedere a Bruno');
INSERT INTO notes VALUES (3, '#0000cc', 'Riunione lunedì alle 9');
