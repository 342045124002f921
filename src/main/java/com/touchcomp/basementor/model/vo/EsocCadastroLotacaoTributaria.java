/*
 * Persists a codigo together with an Empresa and a Pessoa in esoc_cadastro_lotacao_tributaria.
 * toString shows only codigo, while equals and hashCode use only the generated key, so two rows
 * with the same codigo are still distinct.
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
@Table(name = "esoc_cadastro_lotacao_tributaria")
public class EsocCadastroLotacaoTributaria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cadastro_lotacao_tributaria")
    private Long identificador;

    /**
     * No uniqueness or format rule is declared here, so this mapping allows duplicate codes for
     * the same Empresa.
     */
    private String codigo;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This reference is eagerly fetched and nullable, and the mapping does not tie the Pessoa to
     * the Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public String toString() {
        // codigo is passed as the single argument for the {0} placeholder of the ToolBaseMethodsVO
        // helper, so the key is not shown.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without a key equals nothing but itself.
        if (!(other instanceof EsocCadastroLotacaoTributaria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCadastroLotacaoTributaria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 10 hashes to 17*37+10 = 639.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
