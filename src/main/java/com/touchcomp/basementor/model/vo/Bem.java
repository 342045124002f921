/*
 * Maps a Bem to the bem table, holding purchase date and amounts, Empresa, CentroCusto, TipoBem,
 * Equipamento and an ItemNotaTerceiros link. It carries two separate hierarchies. bemPrincipal is
 * a plain many-to-one to another Bem, while componentes is a unidirectional one-to-many written
 * through the id_bem_pai column. BaixaBem and DocFiscalBem rows hang off the Bem through inverse
 * lists and are cascaded with it. toString shows descricao, while equals and hashCode use only the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
@Table(name = "bem")
public class Bem implements Serializable {

    /**
     * Null until the identity insert, and until then equals matches only the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bem")
    private Long identificador;

    /**
     * Written to id_bem_principal, which is a different column from the id_bem_pai that
     * componentes fills, so setting one link does not set the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_bem_principal")
    private Bem bemPrincipal;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse of BaixaBem.bem with cascade ALL, so saving or removing this Bem does the same to
     * every listed BaixaBem. Each BaixaBem's bem field must point here for its link to be stored.
     */
    @OneToMany(mappedBy = "bem", cascade = CascadeType.ALL)
    private List<BaixaBem> baixasBem;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * A unidirectional one-to-many with a join column, so the provider writes id_bem_pai on each
     * child from this list alone, and list membership decides the parent. Cascade ALL saves and
     * removes the child Bem rows together with this one.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bem_pai")
    private List<Bem> componentes;

    /**
     * TIMESTAMP keeps date and time, while dataCompra below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompra;

    private String descricao;

    /**
     * Inverse side: each DocFiscalBem must set its bem field to this instance to be linked, and it
     * is saved and removed with the Bem.
     */
    @OneToMany(mappedBy = "bem", cascade = CascadeType.ALL)
    private List<DocFiscalBem> docFiscaisBem;

    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_tipo_bem")
    private TipoBem tipoBem;

    /**
     * The amounts are nullable Double values, so an unset one is null, which differs from 0.0, and
     * none is derived from another here.
     */
    private Double valorCompra;

    private Double valorIcms;

    private Double valorIcmsDifAliquota;

    private Double valorIcmsSt;

    private Double valorOutrasDepreciacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BaixaBem> getBaixasBem() {
        return baixasBem;
    }

    public void setBaixasBem(List<BaixaBem> baixasBem) {
        this.baixasBem = baixasBem;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<Bem> getComponentes() {
        return componentes;
    }

    public void setComponentes(List<Bem> componentes) {
        this.componentes = componentes;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setDocFiscaisBem(List<DocFiscalBem> docFiscaisBem) {
        this.docFiscaisBem = docFiscaisBem;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public TipoBem getTipoBem() {
        return tipoBem;
    }

    public void setTipoBem(TipoBem tipoBem) {
        this.tipoBem = tipoBem;
    }

    public Double getValorCompra() {
        return valorCompra;
    }

    public void setValorCompra(Double valorCompra) {
        this.valorCompra = valorCompra;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public void setValorIcmsDifAliquota(Double valorIcmsDifAliquota) {
        this.valorIcmsDifAliquota = valorIcmsDifAliquota;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorOutrasDepreciacoes() {
        return valorOutrasDepreciacoes;
    }

    public void setValorOutrasDepreciacoes(Double valorOutrasDepreciacoes) {
        this.valorOutrasDepreciacoes = valorOutrasDepreciacoes;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Bem getBemPrincipal() {
        return bemPrincipal;
    }

    public void setBemPrincipal(Bem bemPrincipal) {
        this.bemPrincipal = bemPrincipal;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public Double getValorIcmsDifAliquota() {
        return valorIcmsDifAliquota;
    }

    @Override
    public String toString() {
        // Shows descricao, so rows with equal descriptions print alike while equals still
        // separates them by key.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false before comparing, so two unsaved Bem instances are never
        // equal.
        if (!(other instanceof Bem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Bem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 while the key is null and 17*37+id after the insert, so unsaved
        // instances should not sit in hash-based sets across their first save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }
}
