/*
 * Maps one row of item_equipamento, linking a Produto to a parent
 * ParametrizacaoEquipamentoSeguranca together with a vidaUtil value; identity is the generated id.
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
@Table(name = "item_equipamento")
public class ItemEquipamento implements Serializable {

    /**
     * Null until the database identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_equipamento")
    private Long identificador;

    /**
     * Foreign key to the owning ParametrizacaoEquipamentoSeguranca; both links in this class are
     * nullable and eager by JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_parametrizacao_equipamento_seguranca")
    private ParametrizacaoEquipamentoSeguranca parametrizacaoEquipamentoSeguranca;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * A whole-number Long with no unit or range enforced by this class; null until set.
     */
    private Long vidaUtil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ParametrizacaoEquipamentoSeguranca getParametrizacaoEquipamentoSeguranca() {
        return parametrizacaoEquipamentoSeguranca;
    }

    public void setParametrizacaoEquipamentoSeguranca(ParametrizacaoEquipamentoSeguranca parametrizacaoEquipamentoSeguranca) {
        this.parametrizacaoEquipamentoSeguranca = parametrizacaoEquipamentoSeguranca;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Long getVidaUtil() {
        return vidaUtil;
    }

    public void setVidaUtil(Long vidaUtil) {
        this.vidaUtil = vidaUtil;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof lets a subclass such as a Hibernate proxy match, while a null id on this side
        // means no other object is equal.
        if (!(other instanceof ItemEquipamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemEquipamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both read only getIdentificador(); for id 3 the result is
        // 629 + 3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
