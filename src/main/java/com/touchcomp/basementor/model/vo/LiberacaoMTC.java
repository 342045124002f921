/*
 * Maps a LiberacaoMTC record in table liberacao_mtc that links a Pedido and an Empresa and stamps
 * its creation time, with equality and hashing resting on the generated id.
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
@Table(name = "liberacao_mtc")
public class LiberacaoMTC implements Serializable {

    /**
     * The identity column supplies this on insert, so it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_mtc")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public Pedido getPedido() {
        return pedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id, meaning not yet saved, the record equals only itself.
        if (!(other instanceof LiberacaoMTC) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoMTC) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 7 gives 17*37+7 = 636, while the hash is 629 until an id exists.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
