/*
 * Maps opcoes_pedido_otimizado_grupo_desconto, linking a Grupo and a Double discount percentage to
 * an OpcoesFaturamento through id_opcoes_faturamento. Unlike the comercio discount rows, this
 * class owns that foreign key itself, so the link is written from here once setOpcoesFaturamento
 * has been called before saving.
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
@Table(name = "opcoes_pedido_otimizado_grupo_desconto")
public class OpcoesPedidoOtimizadoGrupoDesconto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_pedido_otimizado_grupo_desconto")
    private Long identificador;

    /**
     * Assigned only through setOpcoesFaturamento. If that call is skipped, the field stays null
     * and the id_opcoes_faturamento column is saved empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_opcoes_faturamento")
    private OpcoesFaturamento opcoesFaturamento;

    /**
     * Many-to-one through id_grupo, so several rows may reference the same Grupo.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    /**
     * Any Double, including null or a negative value, is kept as set.
     */
    private Double percentualDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public void setOpcoesFaturamento(OpcoesFaturamento opcoesFaturamento) {
        this.opcoesFaturamento = opcoesFaturamento;
    }

    /**
     * The same instance, or another instance of this exact class or a subclass with an equal
     * non-null identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesPedidoOtimizadoGrupoDesconto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPedidoOtimizadoGrupoDesconto) other).getIdentificador()).isEquals();
    }

    /**
     * 629 while the identifier is null, and a different value after insertion.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
