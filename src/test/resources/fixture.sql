DELETE FROM custom_opportunity_issuetype;
DELETE FROM vw_All_Opportunity_Details_TXBP;
DELETE FROM vw_TxnMobile_CorpCustDetails_TxBP;
DELETE FROM vw_TxnRMSummary_TXBP;
DELETE FROM vw_TxnUniqueReviewer_TXBP;

INSERT INTO vw_TxnUniqueReviewer_TXBP (LoginEmpID, UserID, LoginName, TxbPowerRole) VALUES
    (101, 101, 'Rita RM', 'RM'), (201, 201, 'Sam SRM', 'SRM'), (301, 301, 'Carl Head', 'CentreHead'),
    (302, 302, 'Cora Head', 'CentreHead'), (401, 401, 'Vic Viewer', 'Viewer');

INSERT INTO vw_TxnRMSummary_TXBP (Centre_Head_USERID, TXB_SRM_ID, TXB_SRM_Name, TXB_RM_ID, TXB_RM_Name) VALUES
    (301, '201', 'Sam SRM', '101', 'Rita RM'), (301, '201', 'Sam SRM', '102', 'Rob RM');

INSERT INTO vw_TxnMobile_CorpCustDetails_TxBP (Cust_id, CUST_NAME, UCIF, AccountID, productType, TXB_RM_ID, TXB_SRM_ID, Centre_Head_ID) VALUES
    ('C1', 'Acme Steel', '5001', 'A1', 'Loans', '101', '201', '301'),
    ('C2', 'Acme Mills', '5002', 'A2', 'Deposits', '101', '201', '301'),
    ('C3', 'Acme Foods', '5003', 'A3', 'Loans', '102', '201', '301'),
    ('N1', 'Nova Start', NULL, 'A4', 'Loans', '101', '201', '301');

INSERT INTO vw_All_Opportunity_Details_TXBP (OpportunityID, Cust_ID, issueType, CreatedOn) VALUES
    (11, 'C1', 'Product', now()), (12, 'C1', 'Process', '2020-01-15'), (13, 'N1', 'Services', now());

INSERT INTO custom_opportunity_issuetype (issueno, opportunityid, issuetype, status, description, createdon, issueenddate) VALUES
    (1, 11, 'Product', 'Open', 'Rate review', now(), now()),
    (2, 11, 'Product', 'Closed', 'Limit renewal', now(), now()),
    (3, 11, 'Pricing', 'Open', 'Fee waiver', now(), now()),
    (4, 12, 'Process', 'Closed', 'KYC refresh', '2020-01-20', '2020-02-01'),
    (5, 13, 'Services', 'Open', 'Account opening', now(), now());
