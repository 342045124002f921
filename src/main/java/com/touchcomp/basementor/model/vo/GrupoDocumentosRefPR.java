/*
 * Persists a group in grupo_documentos_ref_pr that collects referenced documents for a
 * NotaFiscalPropria: Cte records plus DocumentosRefMod1APR, DocumentosRefNFProdutorPR,
 * DocumentosRefNFTerceirosPR, DocumentosRefNFPropriaPR and DocumentosRefCupomFiscalPR entries.
 * Each kind sits in its own join table keyed by id_grupo_documentos_ref_pr, so one document can
 * belong to several groups. Only the fiscal coupon list cascades, and equality rests on the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "grupo_documentos_ref_pr")
public class GrupoDocumentosRefPR implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_documentos_ref_pr")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "grupo_documentos_ref_pr_ctes", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_cte"))
    private List<Cte> ctes;

    /**
     * The join tables for notasMod1A, notasProdutor and notasTerceiros each name their own inverse
     * column, so the lists never share rows.
     */
    @ManyToMany
    @JoinTable(name = "grupo_documentos_ref_pr_notas_mod1_a", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_documentos_ref_mod1_apr"))
    private List<DocumentosRefMod1APR> notasMod1A;

    @ManyToMany
    @JoinTable(name = "grupo_documentos_ref_pr_notas_produtor", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_documentos_ref_nf_produtor_pr"))
    private List<DocumentosRefNFProdutorPR> notasProdutor;

    @ManyToMany
    @JoinTable(name = "grupo_documentos_ref_pr_notas_terceiros", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_documentos_ref_nf_terceiros_pr"))
    private List<DocumentosRefNFTerceirosPR> notasTerceiros;

    /**
     * The single list with a cascade, using Hibernate's SAVE_UPDATE rather than a JPA cascade
     * type, so new DocumentosRefCupomFiscalPR objects follow Hibernate save and update operations
     * on the group; removing the group does not remove them.
     */
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "grupo_documentos_ref_pr_cupons_fiscais", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_documentos_ref_cupom_fiscal_pr"))
    private List<DocumentosRefCupomFiscalPR> cuponsFiscais;

    /**
     * The only single-valued link, stored in column id_nota_fiscal_propria of this table, without
     * cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Join table grupo_documentos_ref_pr_notas_proprias links DocumentosRefNFPropriaPR entries,
     * which are kept apart from notaFiscalPropria above.
     */
    @ManyToMany
    @JoinTable(name = "grupo_documentos_ref_pr_notas_proprias", joinColumns = @JoinColumn(name = "id_grupo_documentos_ref_pr"), inverseJoinColumns = @JoinColumn(name = "id_documentos_ref_nf_propria_pr"))
    private List<DocumentosRefNFPropriaPR> notasProprias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCuponsFiscais(List<DocumentosRefCupomFiscalPR> cuponsFiscais) {
        this.cuponsFiscais = cuponsFiscais;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<DocumentosRefNFPropriaPR> getNotasProprias() {
        return notasProprias;
    }

    public void setNotasProprias(List<DocumentosRefNFPropriaPR> notasProprias) {
        this.notasProprias = notasProprias;
    }

    public List<Cte> getCtes() {
        return ctes;
    }

    public void setCtes(List<Cte> ctes) {
        this.ctes = ctes;
    }

    public List<DocumentosRefCupomFiscalPR> getCuponsFiscais() {
        return cuponsFiscais;
    }

    public List<DocumentosRefMod1APR> getNotasMod1A() {
        return notasMod1A;
    }

    public void setNotasMod1A(List<DocumentosRefMod1APR> notasMod1A) {
        this.notasMod1A = notasMod1A;
    }

    public List<DocumentosRefNFProdutorPR> getNotasProdutor() {
        return notasProdutor;
    }

    public void setNotasProdutor(List<DocumentosRefNFProdutorPR> notasProdutor) {
        this.notasProdutor = notasProdutor;
    }

    public List<DocumentosRefNFTerceirosPR> getNotasTerceiros() {
        return notasTerceiros;
    }

    public void setNotasTerceiros(List<DocumentosRefNFTerceirosPR> notasTerceiros) {
        this.notasTerceiros = notasTerceiros;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A group not yet saved equals only itself, whatever documents its lists hold.
        if (!(other instanceof GrupoDocumentosRefPR) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoDocumentosRefPR) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
