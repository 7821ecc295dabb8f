-- PostgreSQL stand-in for the SQL Server views that the service reads, under their names.

CREATE OR REPLACE FUNCTION isnumeric(value varchar) RETURNS int
    AS $$SELECT CASE WHEN value ~ '^[0-9]+$' THEN 1 ELSE 0 END$$ LANGUAGE sql IMMUTABLE;

CREATE TABLE IF NOT EXISTS vw_TxnUniqueReviewer_TXBP (
    LoginEmpID int,
    UserID int,
    LoginName varchar(100),
    TxbPowerRole varchar(50)
);

CREATE TABLE IF NOT EXISTS vw_TxnRMSummary_TXBP (
    Centre_Head_USERID int,
    TXB_SRM_ID varchar(50),
    TXB_SRM_Name varchar(100),
    TXB_RM_ID varchar(50),
    TXB_RM_Name varchar(100)
);

CREATE TABLE IF NOT EXISTS vw_TxnMobile_CorpCustDetails_TxBP (
    Cust_id varchar(50),
    CUST_NAME varchar(200),
    UCIF varchar(50),
    AccountID varchar(50),
    productType varchar(100),
    TXB_RM_ID varchar(50),
    TXB_SRM_ID varchar(50),
    Centre_Head_ID varchar(50),
    TxB_Corp_FI_HEAD_ID varchar(50),
    TxB_HEAD_ID varchar(50)
);

CREATE TABLE IF NOT EXISTS vw_All_Opportunity_Details_TXBP (
    OpportunityID int,
    Cust_ID varchar(50),
    issueType varchar(100),
    CreatedOn timestamp
);

CREATE TABLE IF NOT EXISTS custom_opportunity_issuetype (
    issueno int PRIMARY KEY,
    opportunityid int,
    issuetype varchar(100),
    status varchar(50),
    description varchar(4000),
    createdon timestamp,
    created_by varchar(50),
    updated_on timestamp,
    updated_by varchar(50),
    issueenddate timestamp
);

CREATE OR REPLACE VIEW vw_TxnMobileUserwise_ActivityList_TxBP AS
SELECT m.issueno AS ActivityId, m.createdon, m.issuetype AS issueType, m.opportunityid AS OpportunityID,
       m.description AS Details, m.status AS issueStatus, m.issueenddate AS DueDate,
       (SELECT MAX(cust.AccountID) FROM vw_All_Opportunity_Details_TXBP opp
          JOIN vw_TxnMobile_CorpCustDetails_TxBP cust ON cust.Cust_id = opp.Cust_ID
         WHERE opp.OpportunityID = m.opportunityid) AS RelatedToAccountID
FROM custom_opportunity_issuetype m;
