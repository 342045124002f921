/*
 * Maps tipo_calculo rows to an entity that ties a description and short flags to an event, a
 * plan-of-accounts entry, a managerial account and two eSocial lookups. Each link is a many-to-one
 * join column, which JPA fetches eagerly by default along with the owner. The text form comes from
 * the description, and identity comes from the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "tipo_calculo")
public class TipoCalculo implements Serializable {

    /**
     * Null until the database inserts the row, and equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_calculo")
    private Long identificador;

    /**
     * Stored as given: this class gives the short value no meaning and checks no range.
     */
    private Short gerarArrendondamento;

    /**
     * The link is optional by JPA default, and setting null clears the join column when a managed
     * entity is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_rubricas_folha_pagamento")
    private EsocRubricasFolhaPagamento esocRubricasFolhaPagamento;

    @ManyToOne
    @JoinColumn(name = "id_esoc_tipo_rubrica")
    private EsocTipoRubrica esocTipoRubrica;

    @ManyToOne
    @JoinColumn(name = "id_evento")
    private Evento evento;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Like the other short fields, it is held and returned as given, with no range check.
     */
    private Short tipoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Short getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(Short tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public EsocRubricasFolhaPagamento getEsocRubricasFolhaPagamento() {
        return esocRubricasFolhaPagamento;
    }

    public void setEsocRubricasFolhaPagamento(EsocRubricasFolhaPagamento esocRubricasFolhaPagamento) {
        this.esocRubricasFolhaPagamento = esocRubricasFolhaPagamento;
    }

    public EsocTipoRubrica getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(EsocTipoRubrica esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Short getGerarArrendondamento() {
        return gerarArrendondamento;
    }

    public void setGerarArrendondamento(Short gerarArrendondamento) {
        this.gerarArrendondamento = gerarArrendondamento;
    }

    @Override
    public String toString() {
        // Fills the single "{0}" placeholder with the description, so no other field appears in
        // the text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A calculation type with no key is never equal to another object, only to itself through
        // the check above.
        if (!(other instanceof TipoCalculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoCalculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key only: 629 while unsaved and 17*37 + 12 = 641 for key 12, so
        // keep unsaved instances out of hash sets.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
