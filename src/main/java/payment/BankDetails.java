/*
 * Holds one bank account record as strings, including a wallet type and two flags, set through
 * setters that only assign the public fields.
 */
package payment;

import app.payment.BaseModel;

public class BankDetails extends BaseModel {
    public String id;
    public String bankName;
    public String accountName;
    /**
     * Text, so leading zeros in the number survive.
     */
    public String accountNumber;
    public String branchName;
    public String ifsc;
    public String walletType;
    /**
     * isMain and isDmr are strings, not booleans, so readers compare their text rather than test
     * them directly.
     */
    public String isMain;
    public String isDmr;

    public void setId(String id) {
        this.id = id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setIsDmr(String isDmr) {
        this.isDmr = isDmr;
    }
}
