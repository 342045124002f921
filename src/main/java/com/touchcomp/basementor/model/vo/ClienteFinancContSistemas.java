/*
 * JPA entity for the cliente_financ_cont_sistemas table: a generated identifier plus one
 * many-to-one link to ClienteContSistemas through id_cliente_cont_sistemas. Identity, hashing and
 * the text form all rest on the identifier alone.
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
@Table(name = "cliente_financ_cont_sistemas")
public class ClienteFinancContSistemas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cliente_financ_cont_sistemas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    /**
     * Hands the identifier to ToolBaseMethodsVO as the only argument for the {0} placeholder, so
     * the text carries the id and nothing of the linked ClienteContSistemas.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * An unsaved instance, whose identificador is null, equals only itself. A saved one matches
     * any ClienteFinancContSistemas, or subclass, holding the same id.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClienteFinancContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClienteFinancContSistemas) other).getIdentificador()).isEquals();
    }

    /**
     * Depends on the id only, which keeps it consistent with equals; the result is 629 while the
     * id is null.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
