/*
 * Maps table depreciacao_ciap: an empresa and a periodo, the Short options gerarCiap and
 * gerarDepreciacao, numeroTurnos, a set of Double totals, and a one-to-many list of
 * ItemCiapDepreciacaoBaixaBem children. The totals are only stored here; nothing in the class
 * derives them from the children or keeps them in step. The children own the relationship through
 * their depreciacaoCiap field, and cascading makes persisting, merging or removing this entity
 * apply to the listed items. Equality and hashing use identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "depreciacao_ciap")
public class DepreciacaoCiap implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_depreciacao_ciap")
    private Long identificador;

    /**
     * A Timestamp keeps date and time on its own. dataCadastro is a java.util.Date and relies on
     * TemporalType.TIMESTAMP to keep its time part.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * gerarCiap and gerarDepreciacao are boxed Short values. Null means unset, and unboxing a null
     * throws NullPointerException.
     */
    private Short gerarCiap;

    private Short gerarDepreciacao;

    /**
     * mappedBy means the foreign key belongs to each child's depreciacaoCiap field, so adding an
     * item to this list without setting that field on the item leaves its link unsaved.
     * CascadeType.ALL carries persist, merge, remove, refresh and detach to every item in the
     * list, so removing this entity also removes its items. The collection is lazy by default, so
     * reading it after the persistence context closes may fail, depending on the provider.
     */
    @OneToMany(mappedBy = "depreciacaoCiap", cascade = CascadeType.ALL)
    private List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem;

    private Short numeroTurnos;

    /**
     * DATE keeps only the day, so periodo stores a calendar date without a time.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Double totalSaidas;

    private Double valorTribExportacao;

    /**
     * The totals with NaoAprop in their names sit beside their counterparts as separate fields.
     * None is computed from another here, so updating one never adjusts its pair.
     */
    private Double vlrTotDepr;

    private Double vlrTotDeprAcel;

    private Double vlrTotIcms;

    private Double vlrTotIcmsDifAliq;

    private Double vlrTotIcmsDifAliqNaoAprop;

    private Double vlrTotIcmsFretNaoAprop;

    private Double vlrTotIcmsFrete;

    private Double vlrTotIcmsNaoAprop;

    private Double vlrTotIcmsSt;

    private Double vlrTotIcmsStNaoAprop;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarCiap() {
        return gerarCiap;
    }

    public void setGerarCiap(Short gerarCiap) {
        this.gerarCiap = gerarCiap;
    }

    public Short getGerarDepreciacao() {
        return gerarDepreciacao;
    }

    public void setGerarDepreciacao(Short gerarDepreciacao) {
        this.gerarDepreciacao = gerarDepreciacao;
    }

    public List<ItemCiapDepreciacaoBaixaBem> getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    /**
     * Replaces the list reference as given. The new items still need their depreciacaoCiap field
     * set to this entity for the link to persist, and the cascade reaches only the items in the
     * current list.
     */
    public void setItemCiapDepreciacaoBaixaBem(List<ItemCiapDepreciacaoBaixaBem> itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }

    public Short getNumeroTurnos() {
        return numeroTurnos;
    }

    public void setNumeroTurnos(Short numeroTurnos) {
        this.numeroTurnos = numeroTurnos;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getTotalSaidas() {
        return totalSaidas;
    }

    public void setTotalSaidas(Double totalSaidas) {
        this.totalSaidas = totalSaidas;
    }

    public Double getValorTribExportacao() {
        return valorTribExportacao;
    }

    public void setValorTribExportacao(Double valorTribExportacao) {
        this.valorTribExportacao = valorTribExportacao;
    }

    public Double getVlrTotDepr() {
        return vlrTotDepr;
    }

    public void setVlrTotDepr(Double vlrTotDepr) {
        this.vlrTotDepr = vlrTotDepr;
    }

    public Double getVlrTotDeprAcel() {
        return vlrTotDeprAcel;
    }

    public void setVlrTotDeprAcel(Double vlrTotDeprAcel) {
        this.vlrTotDeprAcel = vlrTotDeprAcel;
    }

    public Double getVlrTotIcms() {
        return vlrTotIcms;
    }

    public void setVlrTotIcms(Double vlrTotIcms) {
        this.vlrTotIcms = vlrTotIcms;
    }

    public Double getVlrTotIcmsDifAliq() {
        return vlrTotIcmsDifAliq;
    }

    public void setVlrTotIcmsDifAliq(Double vlrTotIcmsDifAliq) {
        this.vlrTotIcmsDifAliq = vlrTotIcmsDifAliq;
    }

    public Double getVlrTotIcmsDifAliqNaoAprop() {
        return vlrTotIcmsDifAliqNaoAprop;
    }

    public void setVlrTotIcmsDifAliqNaoAprop(Double vlrTotIcmsDifAliqNaoAprop) {
        this.vlrTotIcmsDifAliqNaoAprop = vlrTotIcmsDifAliqNaoAprop;
    }

    public Double getVlrTotIcmsFretNaoAprop() {
        return vlrTotIcmsFretNaoAprop;
    }

    public void setVlrTotIcmsFretNaoAprop(Double vlrTotIcmsFretNaoAprop) {
        this.vlrTotIcmsFretNaoAprop = vlrTotIcmsFretNaoAprop;
    }

    public Double getVlrTotIcmsFrete() {
        return vlrTotIcmsFrete;
    }

    public void setVlrTotIcmsFrete(Double vlrTotIcmsFrete) {
        this.vlrTotIcmsFrete = vlrTotIcmsFrete;
    }

    public Double getVlrTotIcmsNaoAprop() {
        return vlrTotIcmsNaoAprop;
    }

    public void setVlrTotIcmsNaoAprop(Double vlrTotIcmsNaoAprop) {
        this.vlrTotIcmsNaoAprop = vlrTotIcmsNaoAprop;
    }

    public Double getVlrTotIcmsSt() {
        return vlrTotIcmsSt;
    }

    public void setVlrTotIcmsSt(Double vlrTotIcmsSt) {
        this.vlrTotIcmsSt = vlrTotIcmsSt;
    }

    public Double getVlrTotIcmsStNaoAprop() {
        return vlrTotIcmsStNaoAprop;
    }

    public void setVlrTotIcmsStNaoAprop(Double vlrTotIcmsStNaoAprop) {
        this.vlrTotIcmsStNaoAprop = vlrTotIcmsStNaoAprop;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador returns false, so unsaved instances are equal only by reference.
        // Saved instances with identificador 9 are equal whatever their totals hold.
        if (!(other instanceof DepreciacaoCiap) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DepreciacaoCiap) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes identificador alone to match equals. The hash changes once the database assigns
        // the key, so an instance should go into hash-based collections after it is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
