/*
 * Maps one row of coleta, a reading taken from an asset at a control point for a company. Each
 * reading has its own value, an accumulated value and links to the readings before and after it.
 * The two self-links let callers walk readings in both directions as a doubly linked chain, but
 * neither side is kept in step with the other here. Equality and hashing follow the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "coleta")
public class Coleta implements Serializable {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_coleta")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * Each link has its own foreign key column, so linking readings A and B means setting A's
     * posterior to B and B's anterior to A; setting only one leaves the other null.
     */
    @ManyToOne
    @JoinColumn(name = "id_coleta_anterior")
    private Coleta coletaAnterior;

    /**
     * Walking forward with getColetaPosterior stops at the first reading whose link is null.
     */
    @ManyToOne
    @JoinColumn(name = "id_coleta_posterior")
    private Coleta coletaPosterior;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TIMESTAMP keeps the time of the reading, so several readings taken on one day can still be
     * ordered by time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Kept as set; no numbering is assigned here.
     */
    private Long numeroColeta;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * Both values are whole numbers stored as given. Nothing here adds valorColeta to the previous
     * reading's total: with a previous total of 100 and a reading of 5, the class stores whatever
     * accumulated value the caller sets.
     */
    private Integer valorAcumulado;

    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Coleta getColetaAnterior() {
        return coletaAnterior;
    }

    public void setColetaAnterior(Coleta coletaAnterior) {
        this.coletaAnterior = coletaAnterior;
    }

    public Coleta getColetaPosterior() {
        return coletaPosterior;
    }

    public void setColetaPosterior(Coleta coletaPosterior) {
        this.coletaPosterior = coletaPosterior;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getNumeroColeta() {
        return numeroColeta;
    }

    public void setNumeroColeta(Long numeroColeta) {
        this.numeroColeta = numeroColeta;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Integer getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A reading with no key equals only itself.
        if (!(other instanceof Coleta) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Coleta) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes when the key is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
