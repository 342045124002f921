/*
 * Maps one write-off of a ChequeTerceiros to the baixa_cheque_terceiros table. The row records the
 * ContaValores, Empresa, Usuario, ModeloLancBancario, the dates, a note and a linked
 * MovimentoBancario. Only the MovimentoBancario is cascaded, so it is saved and removed together
 * with this row, while every other reference must already be persisted before flush. equals and
 * hashCode use only the generated key, and toString passes only that key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import javax.persistence.CascadeType;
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
@Table(name = "baixa_cheque_terceiros")
public class BaixaChequeTerceiros implements Serializable {

    /**
     * The key is null until the insert assigns the identity value, and while it is null, equals
     * matches only the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_baixa_cheque_terceiros")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cheque_terceiros")
    private ChequeTerceiros chequeTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    /**
     * DATE keeps only the day of the write-off; dataCadastro below keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Kept as a nullable Short rather than a boolean, so null is a separate state from any stored
     * number.
     */
    private Short gerarMovFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_modelo_lanc_bancario")
    private ModeloLancBancario modeloLancBancario;

    /**
     * Cascade ALL means a new MovimentoBancario set here is inserted with this row, and deleting
     * this row deletes that movement as well.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_movimento_financeiro")
    private MovimentoBancario movimentoFinanceiro;

    /**
     * columnDefinition text gives an unbounded text column instead of the JPA default varchar(255)
     * for strings.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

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

    public Short getGerarMovFinanceiro() {
        return gerarMovFinanceiro;
    }

    public void setGerarMovFinanceiro(Short gerarMovFinanceiro) {
        this.gerarMovFinanceiro = gerarMovFinanceiro;
    }

    public ModeloLancBancario getModeloLancBancario() {
        return modeloLancBancario;
    }

    public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
        this.modeloLancBancario = modeloLancBancario;
    }

    public MovimentoBancario getMovimentoFinanceiro() {
        return movimentoFinanceiro;
    }

    public void setMovimentoFinanceiro(MovimentoBancario movimentoFinanceiro) {
        this.movimentoFinanceiro = movimentoFinanceiro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Only the key goes into the pattern, so the text identifies the row but shows none of its
        // cheque or account data.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false even when the other instance has the same null key, so
        // unsaved instances never compare equal.
        if (!(other instanceof BaixaChequeTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BaixaChequeTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is derived from the key alone, so it changes when the first save sets the key.
        // For example, it is 629 before the save and 17*37+id after it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
