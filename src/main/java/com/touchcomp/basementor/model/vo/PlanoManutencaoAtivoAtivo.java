/*
 * Records one entry tying a maintenance plan to a company and a service-order generation, with its
 * registration time and the control-point records of its assets. Unlike its sibling entities, its
 * equality falls back to the plan while no identifier exists. hashCode makes the same switch, so
 * equal objects hash alike.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "plano_manutencao_ativo_ativo")
public class PlanoManutencaoAtivoAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_plano_manutencao_ativo_ativo")
    private Long identificador;

    /**
     * The child field planoManutencaoAtivoAtivo owns the foreign key, so each
     * AtivoTipoPontoControle added here must also have that field set to this object, or it is
     * saved without the link. Cascade ALL inserts new children with this entry, but no orphan
     * removal is declared, so dropping one from the list does not delete it. Starts as an empty
     * list, so the getter returns null only after setAtivoTipoPontoControle(null).
     */
    @OneToMany(mappedBy = "planoManutencaoAtivoAtivo", cascade = CascadeType.ALL)
    private List<AtivoTipoPontoControle> ativoTipoPontoControle = new ArrayList<AtivoTipoPontoControle>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_geracao_ordem_servico_plano_manutencao")
    private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao;

    @ManyToOne
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AtivoTipoPontoControle> getAtivoTipoPontoControle() {
        return ativoTipoPontoControle;
    }

    public void setAtivoTipoPontoControle(List<AtivoTipoPontoControle> ativoTipoPontoControle) {
        this.ativoTipoPontoControle = ativoTipoPontoControle;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setGeracaoOrdemServicoPlanoManutencao(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) {
        this.geracaoOrdemServicoPlanoManutencao = geracaoOrdemServicoPlanoManutencao;
    }

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
    }

    /**
     * Saved ones are the same when their identifiers are; unsaved ones (a generation being
     * prepared, and the copies kept to restore its assets) when they are of the same plan.
     */

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanoManutencaoAtivoAtivo)) {
            return false;
        }
        PlanoManutencaoAtivoAtivo o = (PlanoManutencaoAtivoAtivo) other;
        // Example: two unsaved entries of the same saved plan with identifier 3 are equal; two
        // unsaved entries whose plans are both null are not, since the plan must be non-null.
        if (getIdentificador() == null && o.getIdentificador() == null) {
            return getPlanoManutencaoAtivo() != null && getPlanoManutencaoAtivo().equals(o.getPlanoManutencaoAtivo());
        }
        // One side saved and the other not means unequal; when this side is saved and the other is
        // not, EqualsBuilder compares a Long with null and also yields false.
        if (getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), o.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash switches from the plan's to the identifier's once the database assigns one;
        // with identifier 5 it is 17*37+5 = 634.
        return new HashCodeBuilder().append(getIdentificador() != null ? getIdentificador() : getPlanoManutencaoAtivo()).toHashCode();
    }
}
