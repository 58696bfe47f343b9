CREATE TABLE IF NOT EXISTS hrptmc_anobj(id BIGINT PRIMARY KEY, number VARCHAR(100), name VARCHAR(255), datafilter VARCHAR(2000));
CREATE TABLE IF NOT EXISTS hrptmc_anobjqueryfield(id BIGINT PRIMARY KEY, anobj BIGINT, fieldalias VARCHAR(100), fieldname VARCHAR(255), entitynumber VARCHAR(100), valuetype VARCHAR(50), controltype VARCHAR(50), complextype VARCHAR(50), basedatanum VARCHAR(100), dimcount INT);
CREATE TABLE IF NOT EXISTS hrptmc_anobjgroupfield(id BIGINT PRIMARY KEY, anobj BIGINT, number VARCHAR(100));
CREATE TABLE IF NOT EXISTS hrptmc_anobjgroupfieldentry(id BIGINT PRIMARY KEY, groupfield BIGINT, number VARCHAR(100), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS hrptmc_reportmanage(id BIGINT PRIMARY KEY, number VARCHAR(100), name VARCHAR(255), anobj BIGINT);
