/*
 * Persists a cadastro_multiplos_vinculos row holding a nome and a cnpj string, a link to an
 * EsocCategoriaTrabalhador through id_esoc_categoria, a Double remuneration value and a Short
 * ativo value. No field is validated here, and equality and hashing depend only on the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "cadastro_multiplos_vinculos")
public class CadastroMultiplosVinculos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cadastro_multiplos_vinculos")
    private Long identificador;

    /**
     * Stored as a nullable Short, and nothing in this class restricts it to particular values.
     */
    private Short ativo;

    private String cnpj;

    @ManyToOne
    @JoinColumn(name = "id_esoc_categoria")
    private EsocCategoriaTrabalhador esocCategoria;

    private String nome;

    /**
     * A Double holds the amount, so sums are subject to binary floating-point rounding; for
     * example, adding 0.1 and 0.2 gives 0.30000000000000004.
     */
    private Double valorRemuneracaoRecebida;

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

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public EsocCategoriaTrabalhador getEsocCategoria() {
        return esocCategoria;
    }

    public void setEsocCategoria(EsocCategoriaTrabalhador esocCategoria) {
        this.esocCategoria = esocCategoria;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getValorRemuneracaoRecebida() {
        return valorRemuneracaoRecebida;
    }

    public void setValorRemuneracaoRecebida(Double valorRemuneracaoRecebida) {
        this.valorRemuneracaoRecebida = valorRemuneracaoRecebida;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for null, for other types, and for any unsaved record compared with a
        // different instance.
        if (!(other instanceof CadastroMultiplosVinculos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CadastroMultiplosVinculos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the identifier feeds the hash, so an instance placed in a hash set before insert
        // sits under a different hash once the database assigns its id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
