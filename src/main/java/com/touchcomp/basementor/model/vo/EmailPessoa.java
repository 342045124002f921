/*
 * Persists in table email_pessoa an email address with a descricao, an active flag, a Complemento
 * link and four enviarDados flags. Flags are numeric (Short, and Integer for the Cte one) rather
 * than boolean, and all accessors are plain. toString shows the descricao, while equality and
 * hashing use only the generated identifier.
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
@Table(name = "email_pessoa")
public class EmailPessoa implements Serializable {

    /**
     * Assigned by the database through IDENTITY when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_email_pessoa")
    private Long identificador;

    /**
     * Numeric flag with no default, so it is null until set; allowed values are not enforced in
     * this class.
     */
    private Short ativo;

    /**
     * Many-to-one through id_complemento, so several addresses can share one Complemento.
     */
    @ManyToOne
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    private String descricao;

    private String email;

    /**
     * Wrapper types let each flag be null, so code comparing these with primitives must handle
     * null to avoid an unboxing NullPointerException.
     */
    private Short enviarDadosCotacao;

    /**
     * Integer, unlike the Short sibling flags, so its setter and column take a different numeric
     * type.
     */
    private Integer enviarDadosCte;

    private Short enviarDadosNfe;

    private Short enviarDadosRelacionamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Short getEnviarDadosCotacao() {
        return enviarDadosCotacao;
    }

    public void setEnviarDadosCotacao(Short enviarDadosCotacao) {
        this.enviarDadosCotacao = enviarDadosCotacao;
    }

    public Integer getEnviarDadosCte() {
        return enviarDadosCte;
    }

    public void setEnviarDadosCte(Integer enviarDadosCte) {
        this.enviarDadosCte = enviarDadosCte;
    }

    public Short getEnviarDadosNfe() {
        return enviarDadosNfe;
    }

    public void setEnviarDadosNfe(Short enviarDadosNfe) {
        this.enviarDadosNfe = enviarDadosNfe;
    }

    public void setEnviarDadosRelacionamento(Short enviarDadosRelacionamento) {
        this.enviarDadosRelacionamento = enviarDadosRelacionamento;
    }

    @Override
    public String toString() {
        // Shows the descricao, not the address, as the single {0} argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only saved records can equal another instance, matched by identifier.
        if (!(other instanceof EmailPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmailPessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash depends only on the identifier, giving 629 while it is null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns the relationship flag as stored, null when never set or loaded.
     */
    public Short getEnviarDadosRelacionamento() {
        return enviarDadosRelacionamento;
    }
}
