/*
 * Maps aviso_favorecido through JPA: a description and a link to one CnabFolhaAtivos. The text
 * form comes from the description, while equality and hashing use the generated identificador.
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
@Table(name = "aviso_favorecido")
public class AvisoFavorecido implements Serializable {

    /**
     * Set by the database on insert; equals and hashCode depend only on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_aviso_favorecido")
    private Long identificador;

    private String descricao;

    // The payroll remittance screen lists the notices of the bank chosen.
    @ManyToOne
    @JoinColumn(name = "id_cnab_folha_ativos")
    private CnabFolhaAtivos cnabFolhaAtivos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public CnabFolhaAtivos getCnabFolhaAtivos() {
        return cnabFolhaAtivos;
    }

    public void setCnabFolhaAtivos(CnabFolhaAtivos cnabFolhaAtivos) {
        this.cnabFolhaAtivos = cnabFolhaAtivos;
    }

    @Override
    public String toString() {
        // Passes descricao as the "{0}" argument to ToolBaseMethodsVO.toString. Different rows
        // with the same description print alike.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id, only the same instance is equal.
        if (!(other instanceof AvisoFavorecido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AvisoFavorecido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629; id 8 hashes to 629 + 8 = 637.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
