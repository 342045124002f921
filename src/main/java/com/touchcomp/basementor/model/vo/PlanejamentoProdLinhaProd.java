/*
 * Holds a production plan by line for an Empresa, a PeriodoProducao and a CentroCusto, with a
 * description and a list of ItemPlanejamentoProdLinProd items that it owns. Items are cascaded and
 * orphan-removed, and each item's back reference holds the link. Equality and hashing use the
 * generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import javax.persistence.CascadeType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "planejamento_prod_linha_prod")
public class PlanejamentoProdLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_planejamento_prod_linha_prod")
    private Long identificador;

    /**
     * Because of orphanRemoval, an item taken out of this list is deleted at flush, not merely
     * unlinked. mappedBy means each item's planejamentoProdLinProd field holds the foreign key, so
     * an added item must point back here. The list starts empty instead of null, so a new plan can
     * take items straight through the getter.
     */
    @OneToMany(mappedBy = "planejamentoProdLinProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanejamentoProdLinProd> itemplanProdLinProd = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Each of the three many-to-one links is eagerly loaded by JPA default along with the plan.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    private String descricao;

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

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPlanejamentoProdLinProd> getItemplanProdLinProd() {
        return itemplanProdLinProd;
    }

    /**
     * The given list replaces the field as is; if null is passed, later calls to the getter return
     * null.
     */
    public void setItemplanProdLinProd(List<ItemPlanejamentoProdLinProd> itemplanProdLinProd) {
        this.itemplanProdLinProd = itemplanProdLinProd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A plan with no identifier equals only itself, so unsaved plans never match each other.
        if (!(other instanceof PlanejamentoProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanejamentoProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 while the identifier is null and changes once the database assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
