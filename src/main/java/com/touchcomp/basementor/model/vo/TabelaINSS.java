/*
 * Maps tabela_inss: a table valid from dataInicial to dataFinal for one Empresa, with a cap value,
 * a minimum-wage value and two item lists. ItemTabelaINSS rows own their link back through
 * mappedBy. ItemTabelaINSSSalarioFamilia rows are joined from this side by id_tabela_inss.
 * Persist, merge and remove carry over to both lists. Equality and hashing rest on the generated
 * identificador.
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
@Table(name = "tabela_inss")
public class TabelaINSS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_inss")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE mapping: only the calendar day is stored. Nothing here checks dataFinal against
     * dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each ItemTabelaINSS must have its tabelaINSS field set to this table, since that field owns
     * the foreign key. Without orphanRemoval, removing an item from the list does not delete its
     * row.
     */
    @OneToMany(mappedBy = "tabelaINSS", cascade = CascadeType.ALL)
    private List<ItemTabelaINSS> itensTabelaINSS;

    /**
     * Unlike the list above, this list owns the id_tabela_inss column in the item table, so adding
     * an item here is what links it. The item class needs no back reference for this.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_tabela_inss")
    private List<ItemTabelaINSSSalarioFamilia> itensTabelaINSSSalarioFamilia;

    /**
     * Boxed Doubles with no range or null checks in this class.
     */
    private Double vrLimiteMaximoInss;

    private Double vrSalarioMinimo;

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

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemTabelaINSS> getItensTabelaINSS() {
        return itensTabelaINSS;
    }

    public void setItensTabelaINSS(List<ItemTabelaINSS> itensTabelaINSS) {
        this.itensTabelaINSS = itensTabelaINSS;
    }

    public List<ItemTabelaINSSSalarioFamilia> getItensTabelaINSSSalarioFamilia() {
        return itensTabelaINSSSalarioFamilia;
    }

    public void setItensTabelaINSSSalarioFamilia(List<ItemTabelaINSSSalarioFamilia> itensTabelaINSSSalarioFamilia) {
        this.itensTabelaINSSSalarioFamilia = itensTabelaINSSSalarioFamilia;
    }

    public Double getVrLimiteMaximoInss() {
        return vrLimiteMaximoInss;
    }

    public void setVrLimiteMaximoInss(Double vrLimiteMaximoInss) {
        this.vrLimiteMaximoInss = vrLimiteMaximoInss;
    }

    public Double getVrSalarioMinimo() {
        return vrSalarioMinimo;
    }

    public void setVrSalarioMinimo(Double vrSalarioMinimo) {
        this.vrSalarioMinimo = vrSalarioMinimo;
    }

    /**
     * A null identificador ends the check with false, so unsaved tables match only by reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabelaINSS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaINSS) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only identificador, so an instance put in a hash set before insert may not be found
     * there after its id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
