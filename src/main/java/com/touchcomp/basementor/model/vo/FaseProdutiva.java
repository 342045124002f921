/*
 * Maps the fase_produtiva table to a JPA entity that belongs to a RoteiroProducao and a
 * CelulaProdutiva. It owns three child lists: equipment, resource types and groups of productive
 * functions. Each child table holds its own id_fase_produtiva foreign key, and this class writes
 * it without a back reference. Every save, merge or delete of the phase cascades to all three
 * lists. Identity depends only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "fase_produtiva")
public class FaseProdutiva implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fase_produtiva")
    private Long identificador;

    /**
     * Stored as a plain number; no allowed values are defined or checked here.
     */
    private Integer ativo;

    @ManyToOne
    @JoinColumn(name = "id_celula_produtiva")
    private CelulaProdutiva celulaProdutiva;

    private String descricaoAuxiliar;

    private Double eficienciaEsperada;

    /**
     * Unidirectional one-to-many: this side owns id_fase_produtiva in fase_produtiva_equip and
     * fills it from the list. CascadeType.ALL persists, merges and removes the children with the
     * phase. Without orphanRemoval, dropping an item from the list does not itself delete its row.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_fase_produtiva")
    private List<FaseProdutivaEquip> equipamentos;

    /**
     * A Short holds orders up to 32767; nothing here checks for duplicates or gaps between phases.
     */
    private Short numeroOrdem;

    private Double qtdePorHora;

    /**
     * Same join column name as the equipment list, but it resolves in fase_produtiva_tp_recurso,
     * the table of this element type.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_fase_produtiva")
    private List<FaseProdutivaTpRecurso> recursos;

    /**
     * Same cascading and key ownership as the other two lists, here in the table mapped by
     * GrupoFuncoesProdutivasFormulacoes.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_fase_produtiva")
    private List<GrupoFuncoesProdutivasFormulacoes> grupoFuncoesProdutivas;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    public Double getEficienciaEsperada() {
        return eficienciaEsperada;
    }

    public void setEficienciaEsperada(Double eficienciaEsperada) {
        this.eficienciaEsperada = eficienciaEsperada;
    }

    public List<FaseProdutivaEquip> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<FaseProdutivaEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public Short getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(Short numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    public Double getQtdePorHora() {
        return qtdePorHora;
    }

    public void setQtdePorHora(Double qtdePorHora) {
        this.qtdePorHora = qtdePorHora;
    }

    public List<FaseProdutivaTpRecurso> getRecursos() {
        return recursos;
    }

    public void setRecursos(List<FaseProdutivaTpRecurso> recursos) {
        this.recursos = recursos;
    }

    public List<GrupoFuncoesProdutivasFormulacoes> getGrupoFuncoesProdutivas() {
        return grupoFuncoesProdutivas;
    }

    public void setGrupoFuncoesProdutivas(List<GrupoFuncoesProdutivasFormulacoes> grupoFuncoesProdutivas) {
        this.grupoFuncoesProdutivas = grupoFuncoesProdutivas;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public String toString() {
        // Shows the auxiliary description, so a phase without one passes null as the pattern
        // argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricaoAuxiliar()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares only identifiers, so two loaded copies of the same row are equal even if their
        // lists differ.
        if (!(other instanceof FaseProdutiva) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FaseProdutiva) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
