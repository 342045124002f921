/*
 * Maps movement records onto the movimento_pneu table. Plain columns carry three dates, the
 * odometro, odometroRodado and sulco readings and an observacao text. Many-to-one links point to
 * an Empresa, Fornecedor, ItemNotaTerceiros, Pneu, PosicaoTipoVeiculo, Recap, TipoMovimentoPneu,
 * TipoViaVeiculo and Veiculo. A link to another row of the same table lets movements be chained
 * back to earlier ones. Equality and hashing depend only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "movimento_pneu")
public class MovimentoPneu implements Serializable {

    /**
     * The database fills this through its identity column at insert time, so it stays null before
     * persisting, and equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_movimento_pneu")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the day and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE stores only the calendar day, so a value set to 14:30 on some day comes back from the
     * database at the start of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_fornecedor_recap")
    private Fornecedor fornecedorRecap;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * This self-reference through id_movimento_pneu_anterior links one movement to an earlier row
     * of movimento_pneu. Calling getMovimentoPneuAnterior repeatedly walks back along the chain
     * until it returns null.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_pneu_anterior")
    private MovimentoPneu movimentoPneuAnterior;

    /**
     * columnDefinition makes schema generation declare the column with the database's text type
     * instead of a length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * This field and odometroRodado are wrapper Doubles, so an absent reading stays null rather
     * than being stored as 0.
     */
    private Double odometro;

    private Double odometroRodado;

    @ManyToOne
    @JoinColumn(name = "id_pneu")
    private Pneu pneu;

    @ManyToOne
    @JoinColumn(name = "id_posicao_tipo_veiculo")
    private PosicaoTipoVeiculo posicaoTipoVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_recap")
    private Recap recap;

    /**
     * This field is a nullable Double like the odometer fields, so null means no value recorded,
     * which is distinct from 0.0.
     */
    private Double sulco;

    @ManyToOne
    @JoinColumn(name = "id_tipo_movimento_pneu")
    private TipoMovimentoPneu tipoMovimentoPneu;

    @ManyToOne
    @JoinColumn(name = "id_tipo_via_veiculo")
    private TipoViaVeiculo tipoViaVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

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

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Fornecedor getFornecedorRecap() {
        return fornecedorRecap;
    }

    public void setFornecedorRecap(Fornecedor fornecedorRecap) {
        this.fornecedorRecap = fornecedorRecap;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public MovimentoPneu getMovimentoPneuAnterior() {
        return movimentoPneuAnterior;
    }

    public void setMovimentoPneuAnterior(MovimentoPneu movimentoPneuAnterior) {
        this.movimentoPneuAnterior = movimentoPneuAnterior;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getOdometro() {
        return odometro;
    }

    public void setOdometro(Double odometro) {
        this.odometro = odometro;
    }

    public Double getOdometroRodado() {
        return odometroRodado;
    }

    public void setOdometroRodado(Double odometroRodado) {
        this.odometroRodado = odometroRodado;
    }

    public Pneu getPneu() {
        return pneu;
    }

    public void setPneu(Pneu pneu) {
        this.pneu = pneu;
    }

    public PosicaoTipoVeiculo getPosicaoTipoVeiculo() {
        return posicaoTipoVeiculo;
    }

    public void setPosicaoTipoVeiculo(PosicaoTipoVeiculo posicaoTipoVeiculo) {
        this.posicaoTipoVeiculo = posicaoTipoVeiculo;
    }

    public Recap getRecap() {
        return recap;
    }

    public void setRecap(Recap recap) {
        this.recap = recap;
    }

    public Double getSulco() {
        return sulco;
    }

    public void setSulco(Double sulco) {
        this.sulco = sulco;
    }

    public TipoMovimentoPneu getTipoMovimentoPneu() {
        return tipoMovimentoPneu;
    }

    public void setTipoMovimentoPneu(TipoMovimentoPneu tipoMovimentoPneu) {
        this.tipoMovimentoPneu = tipoMovimentoPneu;
    }

    public TipoViaVeiculo getTipoViaVeiculo() {
        return tipoViaVeiculo;
    }

    public void setTipoViaVeiculo(TipoViaVeiculo tipoViaVeiculo) {
        this.tipoViaVeiculo = tipoViaVeiculo;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    /**
     * The rule matches the other entities: the same reference is equal, and a null own identifier
     * or a foreign type is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MovimentoPneu) || getIdentificador() == null) {
            return false;
        }
        // If this identifier is set but the other's is null, EqualsBuilder compares a value with
        // null and yields false.
        return new EqualsBuilder().append(getIdentificador(), ((MovimentoPneu) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes only from the identifier, so it changes once the database assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
