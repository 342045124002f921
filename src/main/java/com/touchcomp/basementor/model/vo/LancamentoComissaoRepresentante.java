/*
 * Maps a commission entry for a Representante in lancamento_comissao_representante. It is tied to
 * an ApuracaoComissaoRepresentante and an Empresa and carries a valor, a debCred flag, a
 * gerarMovimentoBancario flag and free-text observacao. Every link is a plain reference without
 * cascade. Several fields have setters but no getters; JPA still maps them, because the @Id on a
 * field puts the entity in field access. Equality, hashing and toString depend only on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "lancamento_comissao_representante")
public class LancamentoComissaoRepresentante implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lancamento_comissao_representante")
    private Long identificador;

    /**
     * There is no getter for this link. The setter writes it and JPA reads it through the field.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_comissao_representante")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    /**
     * Keeps both date and time, whereas dataLancamento below keeps only the calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    /**
     * A Short code stored as given. This class attaches no range check to it, so any short value,
     * including null, is saved.
     */
    private Short debCred;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as given. This class attaches no behavior to its value.
     */
    private Short gerarMovimentoBancario;

    /**
     * Mapped to a text column, so long observations fit without a length cap at the column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setGerarMovimentoBancario(Short gerarMovimentoBancario) {
        this.gerarMovimentoBancario = gerarMovimentoBancario;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public String getObservacao() {
        return observacao;
    }

    /**
     * The output comes from the key only, so a log line shows neither the Representante nor the
     * value of the entry.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved commission entry with a null key is never equal to another instance, only to
        // itself.
        if (!(other instanceof LancamentoComissaoRepresentante) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancamentoComissaoRepresentante) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
