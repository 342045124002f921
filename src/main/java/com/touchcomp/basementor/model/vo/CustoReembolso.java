/*
 * Holds a refund cost entry as a JPA entity in table custo_reembolso. It holds a suggested
 * quantity, a value and a start day, and links a TipoReembolsoContSistemas to a
 * ClienteContSistemas. Both links are many-to-one foreign keys in this table, so a client can have
 * many entries. No amount is computed from quantity and value here. Equality and hashing use the
 * generated id.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "custo_reembolso")
public class CustoReembolso implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_custo_reembolso")
    private Long identificador;

    /**
     * Both are nullable Doubles. The class does not multiply them; a quantity of 3.0 and a value
     * of 10.0 stay separate numbers with no 30.0 stored anywhere.
     */
    private Double quantidadeSugerida;

    private Double valor;

    /**
     * Field name tipoReembolso maps to column id_tipo_reembolso, while the type is
     * TipoReembolsoContSistemas.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_reembolso")
    private TipoReembolsoContSistemas tipoReembolso;

    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    /**
     * Only the day is stored. No end date exists here, so a period is defined only by its start.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidadeSugerida() {
        return quantidadeSugerida;
    }

    public void setQuantidadeSugerida(Double quantidadeSugerida) {
        this.quantidadeSugerida = quantidadeSugerida;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TipoReembolsoContSistemas getTipoReembolso() {
        return tipoReembolso;
    }

    public void setTipoReembolso(TipoReembolsoContSistemas tipoReembolso) {
        this.tipoReembolso = tipoReembolso;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    /**
     * Same object, or another CustoReembolso with the same non-null id; an unsaved entry equals
     * only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustoReembolso) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CustoReembolso) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the id alone, matching equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
