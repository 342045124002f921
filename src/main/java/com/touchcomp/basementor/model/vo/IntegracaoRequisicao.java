/*
 * Holds a date range, a company, three filter lists (Especie, SubEspecie and NaturezaRequisicao),
 * four numeric option fields and a list of IntegracaoRequisicaoItem children. The filter lists are
 * many-to-many links with no cascade, so they can only point at rows that already exist. The
 * children own their link to this record through their integracaoRequisicao field, and every JPA
 * operation on this record cascades to them. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "integracao_requisicao")
public class IntegracaoRequisicao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_requisicao")
    private Long identificador;

    /**
     * DATE storage keeps the day only. Nothing here checks that dataFinal is on or after
     * dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * No cascade is declared, so the company must already be persistent when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Without cascade, saving this record writes only the join rows in
     * integracao_requisicao_especies, never new Especie rows. The list is null until it is set or
     * loaded.
     */
    @ManyToMany
    @JoinTable(name = "integracao_requisicao_especies", joinColumns = @JoinColumn(name = "id_integracao_requisicao"), inverseJoinColumns = @JoinColumn(name = "id_especie"))
    private List<Especie> especies;

    /**
     * As a wrapper type it reads as null, not zero, when the column is empty, so callers must
     * check for null before unboxing. No allowed values are defined here.
     */
    private Short excluirItensCustoZero;

    /**
     * This field and the two following it are nullable Integers with no defaults, so unboxing an
     * unset value throws a NullPointerException.
     */
    private Integer gerarLancCentroCusto;

    private Integer gerarLancContabil;

    private Integer gerarLancGerencial;

    /**
     * This is the inverse side: the foreign key comes from each item's integracaoRequisicao field,
     * so an item added here without setIntegracaoRequisicao(this) is saved with no parent link.
     * Because of the ALL cascade, deleting this record also deletes its items.
     */
    @OneToMany(mappedBy = "integracaoRequisicao", cascade = CascadeType.ALL)
    private List<IntegracaoRequisicaoItem> itens;

    /**
     * Links to existing requisition natures through its own join table, with no cascade.
     */
    @ManyToMany
    @JoinTable(name = "integracao_requisicao_naturezas_requisicao", joinColumns = @JoinColumn(name = "id_integracao_requisicao"), inverseJoinColumns = @JoinColumn(name = "id_natureza_requisicao"))
    private List<NaturezaRequisicao> naturezasRequisicao;

    /**
     * Links to existing subspecies through integracao_requisicao_subespecies, with no cascade. The
     * list is null until it is set or loaded.
     */
    @ManyToMany
    @JoinTable(name = "integracao_requisicao_subespecies", joinColumns = @JoinColumn(name = "id_integracao_requisicao"), inverseJoinColumns = @JoinColumn(name = "id_sub_especie"))
    private List<SubEspecie> subespecies;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Especie> getEspecies() {
        return especies;
    }

    public void setEspecies(List<Especie> especies) {
        this.especies = especies;
    }

    public Short getExcluirItensCustoZero() {
        return excluirItensCustoZero;
    }

    public void setExcluirItensCustoZero(Short excluirItensCustoZero) {
        this.excluirItensCustoZero = excluirItensCustoZero;
    }

    public Integer getGerarLancCentroCusto() {
        return gerarLancCentroCusto;
    }

    public void setGerarLancCentroCusto(Integer gerarLancCentroCusto) {
        this.gerarLancCentroCusto = gerarLancCentroCusto;
    }

    public Integer getGerarLancContabil() {
        return gerarLancContabil;
    }

    public void setGerarLancContabil(Integer gerarLancContabil) {
        this.gerarLancContabil = gerarLancContabil;
    }

    public Integer getGerarLancGerencial() {
        return gerarLancGerencial;
    }

    public void setGerarLancGerencial(Integer gerarLancGerencial) {
        this.gerarLancGerencial = gerarLancGerencial;
    }

    public List<IntegracaoRequisicaoItem> getItens() {
        return itens;
    }

    /**
     * Replacing the list does not set the back-reference on the new items. Each item's parent
     * field still decides which record it is stored under.
     */
    public void setItens(List<IntegracaoRequisicaoItem> itens) {
        this.itens = itens;
    }

    public List<NaturezaRequisicao> getNaturezasRequisicao() {
        return naturezasRequisicao;
    }

    public void setNaturezasRequisicao(List<NaturezaRequisicao> naturezasRequisicao) {
        this.naturezasRequisicao = naturezasRequisicao;
    }

    public List<SubEspecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<SubEspecie> subespecies) {
        this.subespecies = subespecies;
    }

    /**
     * A null key on this side gives false. For example, two saved records with key 40 are equal
     * regardless of their filters or items.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoRequisicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoRequisicao) other).getIdentificador()).isEquals();
    }

    /**
     * The hash is built from the key only, so it shifts once the insert assigns one.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
