/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 * The national distribution of electronic fiscal documents (NFeDistribuicaoDFe, layout 1.01).
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/nfe", elementFormDefault = XmlNsForm.QUALIFIED)
package nfe.distdfe.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
