-- Stand-in for the platform's own tables that the report designer reads.
CREATE TABLE IF NOT EXISTS bd_admindivision(id BIGINT PRIMARY KEY, fullname VARCHAR(255));
CREATE TABLE IF NOT EXISTS bos_comboitem(entity VARCHAR(100), prop VARCHAR(100), itemvalue VARCHAR(100), itemname VARCHAR(255), seq INT);
