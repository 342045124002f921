/*
 * Persists one row of tax figures inside a sales-price analysis. Each row belongs to one
 * AnalisePrecoVendaProdutoUF row and is tied to a ModeloFiscal. It links to incidence and modality
 * references and holds many percentage and amount values. Values arrive only through the setters,
 * and the class computes none of them. Equality and hashing rest solely on the database-generated
 * identificador, so an instance acts as a distinct value until its row is inserted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_preco_venda_prod_mod_fiscal")
public class AnalisePrecoVendaProdModFiscal implements Serializable {

    /**
     * IDENTITY means the database assigns the key on insert. On a new instance it stays null until
     * then, which changes how equals and hashCode behave at that moment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_preco_venda_prod_mod_fiscal")
    private Long identificador;

    /**
     * Owning side of the link to the per-state row, so this column holds the foreign key.
     * AnalisePrecoVendaProdutoUF's list is mapped by this field, so a row reaches that list in the
     * database only if this field is set before saving.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_preco_venda_prod_uf")
    private AnalisePrecoVendaProdutoUF analisePrecoVendaProdUF;

    @ManyToOne
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    private Double descontoPadrao;

    private String descricao;

    /**
     * Each incidence and modality reference below maps to its own foreign-key column with JPA's
     * many-to-one defaults: nullable and eagerly fetched.
     */
    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    private Double indiceAlteracaoST;

    /**
     * Stored as a raw Short code. Its meaning is not defined in this class, so keep the codes
     * consistent with the code that reads them.
     */
    private Short ipiBCIcms;

    private Short ipiTributadoQuantidade;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsST;

    /**
     * Ties this row to a fiscal model. Several rows under one per-state row can differ only by
     * this reference.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * Percentages are stored as given. Nothing here checks their range or ties a perc field to its
     * valor counterpart, so percICMS 18.0 with valorICMS null is a state that can be persisted.
     */
    private Double percCIDE;

    private Double percCofins;

    private Double percCofinsQtde;

    private Double percContSocial;

    private Double percContSocialEmp;

    private Double percFunrural;

    private Double percICMS;

    private Double percICMSST;

    private Double percIRPJEmp;

    private Double percInss;

    private Double percIpi;

    private Double percIrrf;

    private Double percIss;

    private Double percLei10833;

    private Double percOutros;

    private Double percPis;

    private Double percPisQtde;

    private Double percSestSenat;

    private Double percSimplesEmp;

    /**
     * Another raw Short code, stored unchecked like ipiBCIcms and ipiTributadoQuantidade.
     */
    private Short pisCofinsQtde;

    private Double valorCIDE;

    private Double valorCofins;

    private Double valorContSocial;

    private Double valorContSocialEmp;

    private Double valorFunrural;

    private Double valorICMS;

    /**
     * The only field with an initial value. A freshly built instance returns and persists 0.0 here
     * unless the setter overrides it, while every other numeric field starts as null.
     */
    private Double valorICMSST = 0.0;

    private Double valorIRPJEmp;

    private Double valorInss;

    private Double valorIpi;

    private Double valorIrrf;

    private Double valorIss;

    private Double valorLei1083;

    private Double valorOutros;

    private Double valorPis;

    private Double valorSestSenat;

    private Double valorSimplesEmp;

    /**
     * Stored as provided, not summed here from the tax amounts above.
     */
    private Double valorTotal;

    private Double valorVenda;

    /**
     * Null until the insert has happened.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Setting a key by hand on a new instance makes equals treat it as the row with that key.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The parent link has a setter but no getter. The provider works on the field itself, so
     * mapping needs nothing more.
     */
    public void setAnalisePrecoVendaProdUF(AnalisePrecoVendaProdutoUF analisePrecoVendaProdUF) {
        this.analisePrecoVendaProdUF = analisePrecoVendaProdUF;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public Double getDescontoPadrao() {
        return descontoPadrao;
    }

    public void setDescontoPadrao(Double descontoPadrao) {
        this.descontoPadrao = descontoPadrao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Double getIndiceAlteracaoST() {
        return indiceAlteracaoST;
    }

    public void setIndiceAlteracaoST(Double indiceAlteracaoST) {
        this.indiceAlteracaoST = indiceAlteracaoST;
    }

    public Short getIpiBCIcms() {
        return ipiBCIcms;
    }

    public void setIpiBCIcms(Short ipiBCIcms) {
        this.ipiBCIcms = ipiBCIcms;
    }

    public Short getIpiTributadoQuantidade() {
        return ipiTributadoQuantidade;
    }

    public void setIpiTributadoQuantidade(Short ipiTributadoQuantidade) {
        this.ipiTributadoQuantidade = ipiTributadoQuantidade;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsST() {
        return modalidadeIcmsST;
    }

    public void setModalidadeIcmsST(ModalidadeIcmsSt modalidadeIcmsST) {
        this.modalidadeIcmsST = modalidadeIcmsST;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Double getPercCIDE() {
        return percCIDE;
    }

    public void setPercCIDE(Double percCIDE) {
        this.percCIDE = percCIDE;
    }

    public Double getPercCofins() {
        return percCofins;
    }

    public void setPercCofins(Double percCofins) {
        this.percCofins = percCofins;
    }

    public Double getPercCofinsQtde() {
        return percCofinsQtde;
    }

    public void setPercCofinsQtde(Double percCofinsQtde) {
        this.percCofinsQtde = percCofinsQtde;
    }

    public Double getPercContSocial() {
        return percContSocial;
    }

    public void setPercContSocial(Double percContSocial) {
        this.percContSocial = percContSocial;
    }

    public Double getPercContSocialEmp() {
        return percContSocialEmp;
    }

    public void setPercContSocialEmp(Double percContSocialEmp) {
        this.percContSocialEmp = percContSocialEmp;
    }

    public Double getPercFunrural() {
        return percFunrural;
    }

    public void setPercFunrural(Double percFunrural) {
        this.percFunrural = percFunrural;
    }

    public Double getPercICMS() {
        return percICMS;
    }

    public void setPercICMS(Double percICMS) {
        this.percICMS = percICMS;
    }

    public Double getPercICMSST() {
        return percICMSST;
    }

    public void setPercICMSST(Double percICMSST) {
        this.percICMSST = percICMSST;
    }

    public Double getPercIRPJEmp() {
        return percIRPJEmp;
    }

    public void setPercIRPJEmp(Double percIRPJEmp) {
        this.percIRPJEmp = percIRPJEmp;
    }

    public Double getPercInss() {
        return percInss;
    }

    public void setPercInss(Double percInss) {
        this.percInss = percInss;
    }

    public Double getPercIpi() {
        return percIpi;
    }

    public void setPercIpi(Double percIpi) {
        this.percIpi = percIpi;
    }

    public Double getPercIrrf() {
        return percIrrf;
    }

    public void setPercIrrf(Double percIrrf) {
        this.percIrrf = percIrrf;
    }

    public Double getPercIss() {
        return percIss;
    }

    public void setPercIss(Double percIss) {
        this.percIss = percIss;
    }

    public Double getPercLei10833() {
        return percLei10833;
    }

    public void setPercLei10833(Double percLei10833) {
        this.percLei10833 = percLei10833;
    }

    public Double getPercOutros() {
        return percOutros;
    }

    public void setPercOutros(Double percOutros) {
        this.percOutros = percOutros;
    }

    public Double getPercPis() {
        return percPis;
    }

    public void setPercPis(Double percPis) {
        this.percPis = percPis;
    }

    public Double getPercPisQtde() {
        return percPisQtde;
    }

    public void setPercPisQtde(Double percPisQtde) {
        this.percPisQtde = percPisQtde;
    }

    public Double getPercSestSenat() {
        return percSestSenat;
    }

    public void setPercSestSenat(Double percSestSenat) {
        this.percSestSenat = percSestSenat;
    }

    public Double getPercSimplesEmp() {
        return percSimplesEmp;
    }

    public void setPercSimplesEmp(Double percSimplesEmp) {
        this.percSimplesEmp = percSimplesEmp;
    }

    public Short getPisCofinsQtde() {
        return pisCofinsQtde;
    }

    public void setPisCofinsQtde(Short pisCofinsQtde) {
        this.pisCofinsQtde = pisCofinsQtde;
    }

    public Double getValorCIDE() {
        return valorCIDE;
    }

    public void setValorCIDE(Double valorCIDE) {
        this.valorCIDE = valorCIDE;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorContSocial() {
        return valorContSocial;
    }

    public void setValorContSocial(Double valorContSocial) {
        this.valorContSocial = valorContSocial;
    }

    public Double getValorContSocialEmp() {
        return valorContSocialEmp;
    }

    public void setValorContSocialEmp(Double valorContSocialEmp) {
        this.valorContSocialEmp = valorContSocialEmp;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public Double getValorICMS() {
        return valorICMS;
    }

    public void setValorICMS(Double valorICMS) {
        this.valorICMS = valorICMS;
    }

    public Double getValorICMSST() {
        return valorICMSST;
    }

    public void setValorICMSST(Double valorICMSST) {
        this.valorICMSST = valorICMSST;
    }

    public Double getValorIRPJEmp() {
        return valorIRPJEmp;
    }

    public void setValorIRPJEmp(Double valorIRPJEmp) {
        this.valorIRPJEmp = valorIRPJEmp;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIpi() {
        return valorIpi;
    }

    public void setValorIpi(Double valorIpi) {
        this.valorIpi = valorIpi;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorLei1083() {
        return valorLei1083;
    }

    public void setValorLei1083(Double valorLei1083) {
        this.valorLei1083 = valorLei1083;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public Double getValorSimplesEmp() {
        return valorSimplesEmp;
    }

    public void setValorSimplesEmp(Double valorSimplesEmp) {
        this.valorSimplesEmp = valorSimplesEmp;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    /**
     * Equal only when both are the same object or both carry the same non-null key. Ids 7 and 7
     * give true, while two unsaved instances give false unless they are one reference.
     */
    @Override
    public boolean equals(Object other) {
        // The identity check is also the only way an unsaved instance can equal anything.
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects a null argument. A null own key returns false before
        // comparing, so unsaved rows never match each other.
        if (!(other instanceof AnalisePrecoVendaProdModFiscal) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long keys by value, so a saved row against an unsaved one
        // (7 against null) gives false.
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrecoVendaProdModFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the key, which keeps it consistent with equals. The value differs before and
     * after the insert sets the key, so an instance put into a hash set or map while unsaved is
     * not found there after saving.
     */
    @Override
    public int hashCode() {
        // With a null key the builder yields one fixed value, so every unsaved instance shares the
        // same hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
