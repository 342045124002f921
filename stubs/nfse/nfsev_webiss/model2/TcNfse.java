/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcNfse {

    protected TcInfNfse InfNfse;

    public TcInfNfse getInfNfse() {
        return InfNfse;
    }

    public void setInfNfse(TcInfNfse value) {
        this.InfNfse = value;
    }
}
