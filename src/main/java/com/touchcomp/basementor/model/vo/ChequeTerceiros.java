/*
 * Maps cheque_terceiros to a JPA entity recording agencia, banco, contaCorrente, numero, valor,
 * entry and due dates and a Pessoa. It also has many-to-one links to a BaixaChequeTerceiros, a
 * CarteiraCobranca, a CompensacaoChequeTerceiros and two GrupoDeBaixaFormas rows. It is the
 * inverse side of a one-to-many from MovimentoBancario, whose chequeTerceiros field owns that
 * foreign key. toString shows the numero, and equality uses only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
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
@Table(name = "cheque_terceiros")
public class ChequeTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cheque_terceiros")
    private Long identificador;

    /**
     * agencia, banco and contaCorrente are free-form Strings, so any leading zeros in them are
     * kept as typed.
     */
    private String agencia;

    @ManyToOne
    @JoinColumn(name = "id_baixa_cheque_terceiros")
    private BaixaChequeTerceiros baixaChequeTerceiros;

    private String banco;

    private String contaCorrente;

    @Temporal(TemporalType.DATE)
    private Date dataEntrada;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * An Integer, so a cheque number above 2147483647 does not fit and leading zeros are not kept.
     */
    private Integer numero;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    private Double valor;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @ManyToOne
    @JoinColumn(name = "id_compensacao_cheque")
    private CompensacaoChequeTerceiros compensacaoCheque;

    /**
     * Two separate foreign keys, id_grupo_de_baixa_formas_pag and id_grupo_de_baixa_formas_rec,
     * point at the same GrupoDeBaixaFormas type, so a cheque can reference a different row through
     * each column or the same row through both.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa_formas_pag")
    private GrupoDeBaixaFormas grupoDeBaixaFormasPag;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa_formas_rec")
    private GrupoDeBaixaFormas grupoDeBaixaFormasRec;

    @OneToMany(mappedBy = "chequeTerceiros")
    private List<MovimentoBancario> movimentosBancarios;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public CompensacaoChequeTerceiros getCompensacaoCheque() {
        return compensacaoCheque;
    }

    public void setCompensacaoCheque(CompensacaoChequeTerceiros compensacaoCheque) {
        this.compensacaoCheque = compensacaoCheque;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormasPag() {
        return grupoDeBaixaFormasPag;
    }

    public void setGrupoDeBaixaFormasPag(GrupoDeBaixaFormas grupoDeBaixaFormasPag) {
        this.grupoDeBaixaFormasPag = grupoDeBaixaFormasPag;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormasRec() {
        return grupoDeBaixaFormasRec;
    }

    public void setGrupoDeBaixaFormasRec(GrupoDeBaixaFormas grupoDeBaixaFormasRec) {
        this.grupoDeBaixaFormasRec = grupoDeBaixaFormasRec;
    }

    public List<MovimentoBancario> getMovimentosBancarios() {
        return movimentosBancarios;
    }

    /**
     * Replaces the list reference outright; the stored links still come from the MovimentoBancario
     * side.
     */
    public void setMovimentosBancarios(List<MovimentoBancario> movimentosBancarios) {
        this.movimentosBancarios = movimentosBancarios;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public void setBaixaChequeTerceiros(BaixaChequeTerceiros baixaChequeTerceiros) {
        this.baixaChequeTerceiros = baixaChequeTerceiros;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(String contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Only the numero fills {0}, so two cheques from different banks that share numero 100
        // print the same.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNumero()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side gives false, even against another unsaved cheque with identical
        // data.
        if (!(other instanceof ChequeTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ChequeTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 3 gives 17 × 37 + 3 = 632; the value changes once the database assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
