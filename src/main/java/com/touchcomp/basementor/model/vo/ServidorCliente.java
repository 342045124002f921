/*
 * JPA entity for table servidor_cliente that holds a host string, an Integer port and an
 * observation for one ClienteContSistemas. It owns a list of RegDispositivoTouch records whose
 * foreign key sits on the device side, in their servidorVinculado field, and which follow it
 * through persist, merge and remove. Equality and hashing compare only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "servidor_cliente")
public class ServidorCliente implements Serializable {

    /**
     * The database supplies this key on insert; until then it is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_servidor_cliente")
    private Long identificador;

    /**
     * Column id_cliente holds the key of a ClienteContSistemas, not of the Cliente type used
     * elsewhere; no cascade is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private ClienteContSistemas cliente;

    /**
     * Not initialised, so it is null on a new instance until it is set or loaded. Each device must
     * have servidorVinculado pointing here for the link to be stored, because this side does not
     * write the key.
     */
    @OneToMany(mappedBy = "servidorVinculado", cascade = CascadeType.ALL)
    private List<RegDispositivoTouch> dispositivos;

    private String endereco;

    /**
     * An Integer wrapper, so a missing port is stored as null; no range check is made here.
     */
    private Integer porta;

    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<RegDispositivoTouch> getDispositivos() {
        return dispositivos;
    }

    /**
     * Replacing the list does not clear servidorVinculado on devices that were dropped from it.
     */
    public void setDispositivos(List<RegDispositivoTouch> dispositivos) {
        this.dispositivos = dispositivos;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public Integer getPorta() {
        return porta;
    }

    public void setPorta(Integer porta) {
        this.porta = porta;
    }

    public ClienteContSistemas getCliente() {
        return cliente;
    }

    public void setCliente(ClienteContSistemas cliente) {
        this.cliente = cliente;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved server equals only itself; two loaded rows with key 2 are equal even if their
        // addresses differ.
        if (!(other instanceof ServidorCliente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ServidorCliente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes only from the identifier, matching equals, and shifts when the key is
        // assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
