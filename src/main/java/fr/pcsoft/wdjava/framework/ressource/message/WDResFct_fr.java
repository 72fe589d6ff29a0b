package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * Ressources "fr" pour les fonctions du framework WDJava.<br>
 */
public class WDResFct_fr extends ListResourceBundle
{

/**
 * valeurs de la ressource.<br>
 */
	static final Object[][] entries=new Object[][]
	{
	 new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
			 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	
	
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	
	
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	
	
	    ,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}
    ,new Object []{
    	     decode(prepare("")),
    		 decode(prepare(""))		 
   }
    ,new Object []{
    	     decode(prepare("")),
    		 decode(prepare(""))		 
   }
		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}		,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	
	
	
	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
}	,new Object []{
     decode(prepare("")),
	 decode(prepare(""))		 
}	,new Object []{
     decode(prepare("")),
	 decode(prepare(""))		 
	}
			,new Object []{
		     decode(prepare("")),
		     decode(prepare(""))		 
	}		,new Object []{
		     decode(prepare("")),
		     decode(prepare(""))		 
	}		,new Object []{
		     decode(prepare("")),
		     decode(prepare(""))		 
	}	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
	     decode(prepare(""))		 
	}
	
	,new Object []{
		     decode(prepare("")),
		     decode(prepare(""))		 
	}
	,new Object []{
		     decode(prepare("")),
		     decode(prepare(""))      
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	  
    }
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
    }	,new Object []{
    	 decode(prepare("")),
    	 decode(prepare(""))	 
	}
	
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
    }	
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}	
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}	
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
      }
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
	}
		,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
		}		,new Object []{
		     decode(prepare("")),
		     decode(prepare(""))		 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))	 
    }     
	,new Object []{
 	 decode(prepare("")),
 	 decode(prepare(""))
	 }
	 ,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	 ,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
    ,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
    ,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
 	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
		}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		 }
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		 }	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
		,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
	}
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
	 }
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
}
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
	 }
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
	 }
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
	 }
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
	 }
		,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
		     decode(prepare("")),
			 decode(prepare(""))		 
		}
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))		 
	 }
	,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
		}
	,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
	,new Object []{
		 decode(prepare("")),
		 decode(prepare(""))
		}
	,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
	,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
	,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
	 ,new Object []{
			 decode(prepare("")),
			 decode(prepare(""))
		}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		}
	,new Object []{
		    decode(prepare("")),
		    decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
		}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	     decode(prepare("")),
		 decode(prepare(""))		 
	}
	,new Object []{
	    	 decode(prepare("")),
	    	 decode(prepare(""))
    }
	,new Object []{
	 decode(prepare("")),
	 decode(prepare(""))
}

	};
/**
 * Decode une chaine.<br>
 * @param pEncoded char[] La chaine encodée
 * @return String La chaine décodée
 */
	private static String decode(char[] pEncoded)
	{
		int taille=pEncoded.length;
		int iCle;
		char cChar;

		for (int iA=0;iA<taille;iA++)
		{
			cChar=pEncoded[iA];
			switch (iA%5)
			{
			case 0:
				iCle=40;
				break;
			case 1:
				iCle=7;
				break;
			case 2:
				iCle=111;
				break;
			case 3:
				iCle=78;
				break;
			default:
				iCle=11;
				break;
			}
			pEncoded[iA]=(char)(cChar^iCle);
		}
		return new String(pEncoded).intern();
	}
/**
 * Prépare une chaine encodée pour son décodage.<br>
 * @param pDecoded String La chaine encodée
 * @return char[] Les caractères à décoder
 */
	private static char[] prepare(String pDecoded)
	{
		char[] aRet=pDecoded.toCharArray();
		if (aRet.length<2)
			aRet[0]^=11;
		return aRet;
	}
	@Override
	public Object[][] getContents()
	{
		return entries;
	}

}
